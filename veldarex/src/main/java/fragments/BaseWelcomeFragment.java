package fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the welcome (terms) screen.
 */
public abstract class BaseWelcomeFragment extends Fragment {
}
