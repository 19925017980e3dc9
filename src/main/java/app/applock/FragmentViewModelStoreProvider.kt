/*
 * Returns, on each call, one of three things picked by kind: the host activity's ViewModelStore,
 * its default creation extras, or the fragment itself. The result is typed Any, so the caller must
 * cast it to what its kind yields. requireActivity throws if the fragment is detached.
 */
package app.applock

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentViewModelStoreProvider(
    val fragment: Fragment,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // Kinds 0 to 11 and 16 to 28 give the store when even and the extras when odd. 13 gives
        // the store, 14 the extras, and 12 and 15 the fragment. Any other value, such as 29 or -1,
        // falls to the extras.
        return when (kind) {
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
            // The fragment is itself a ViewModelStoreOwner, unlike every other branch, which reads
            // from the activity.
            12 -> fragment
            13 -> fragment.requireActivity().viewModelStore
            14 -> fragment.requireActivity().defaultViewModelCreationExtras
            15 -> fragment
            16 -> fragment.requireActivity().viewModelStore
            17 -> fragment.requireActivity().defaultViewModelCreationExtras
            18 -> fragment.requireActivity().viewModelStore
            19 -> fragment.requireActivity().defaultViewModelCreationExtras
            20 -> fragment.requireActivity().viewModelStore
            21 -> fragment.requireActivity().defaultViewModelCreationExtras
            22 -> fragment.requireActivity().viewModelStore
            23 -> fragment.requireActivity().defaultViewModelCreationExtras
            24 -> fragment.requireActivity().viewModelStore
            25 -> fragment.requireActivity().defaultViewModelCreationExtras
            26 -> fragment.requireActivity().viewModelStore
            27 -> fragment.requireActivity().defaultViewModelCreationExtras
            28 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
