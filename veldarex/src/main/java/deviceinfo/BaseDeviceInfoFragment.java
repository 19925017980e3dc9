package deviceinfo;

import androidx.fragment.app.Fragment;

/**
 * Base of the device info screen; the screen writes its own views.
 */
public abstract class BaseDeviceInfoFragment extends Fragment {
}
