package memory;

import androidx.fragment.app.Fragment;

/**
 * Base of the storage screen; the screen writes its own views.
 */
public abstract class BaseDeviceMemoryFragment extends Fragment {
}
