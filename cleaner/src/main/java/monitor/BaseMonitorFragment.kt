package monitor

import androidx.fragment.app.Fragment

/**
 * Base of the apps monitoring screen fragment. It adds nothing: the activity-scoped view models
 * come from the host activity's factory.
 */
abstract class BaseMonitorFragment : Fragment()
