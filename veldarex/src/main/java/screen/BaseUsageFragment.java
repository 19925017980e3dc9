package screen;

import androidx.fragment.app.Fragment;

/**
 * Base of the app usage screen; the screen writes its own views.
 */
public abstract class BaseUsageFragment extends Fragment {
}
