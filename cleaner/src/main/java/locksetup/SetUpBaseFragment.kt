package locksetup

import androidx.fragment.app.Fragment

/** Base of the app-lock set-up checklist screen. */
abstract class SetUpBaseFragment : Fragment()
