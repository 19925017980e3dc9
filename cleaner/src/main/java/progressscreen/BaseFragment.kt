package progressscreen

import androidx.fragment.app.Fragment

/**
 * Base of the progress screen fragment. It adds nothing: the activity-scoped view models
 * come from the host activity's factory.
 */
abstract class BaseFragment : Fragment()
