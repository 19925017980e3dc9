package producers

import androidx.fragment.app.Fragment

/**
 * Supplies a fragment's activity-scoped view-model owner parts (what activityViewModels() uses):
 * odd kinds the activity's ViewModelStore, even kinds its default creation extras. Throws when the
 * fragment is detached.
 */
class OwnerProducer<T>(val fragment: Fragment, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val activity = fragment.requireActivity()
        return (if (kind % 2 == 1) activity.viewModelStore else activity.defaultViewModelCreationExtras) as T
    }
}
