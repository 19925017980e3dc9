package screen;

import androidx.fragment.app.Fragment;

/**
 * Base of the app permissions screen; the screen writes its own views.
 */
public abstract class BasePermissionsFragment extends Fragment {
}
