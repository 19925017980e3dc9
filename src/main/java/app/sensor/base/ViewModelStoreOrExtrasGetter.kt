/*
 * Supplies a fragment with its activity's ViewModel plumbing. Each call resolves the host activity
 * again and returns either its ViewModelStore or its default creation extras, depending on the
 * index fixed at construction.
 */
package app.sensor.base

import androidx.fragment.app.Fragment

// Even indices yield the activity's ViewModelStore, odd ones its default creation extras.
class ViewModelStoreOrExtrasGetter(val fragment: Fragment, val index: Int) : () -> Any {
    override fun invoke(): Any {
        // Only indices 0 to 13 reach the activity. For example, 6 gives the store and 13 the
        // extras, while 14 or -1 returns the fragment itself. requireActivity throws
        // IllegalStateException when the fragment is detached.
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().viewModelStore
            5 -> fragment.requireActivity().defaultViewModelCreationExtras
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelCreationExtras
            8 -> fragment.requireActivity().viewModelStore
            9 -> fragment.requireActivity().defaultViewModelCreationExtras
            10 -> fragment.requireActivity().viewModelStore
            11 -> fragment.requireActivity().defaultViewModelCreationExtras
            12 -> fragment.requireActivity().viewModelStore
            13 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
