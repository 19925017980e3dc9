package storage

import androidx.fragment.app.Fragment

/**
 * Base of the memory and storage screen fragment. It adds nothing: the activity-scoped view models
 * come from the host activity's factory.
 */
abstract class StorageBaseFragment : Fragment()
