/*
 * Supplies the hosting activity's default ViewModel factory on each call; requireActivity throws
 * if the fragment is not attached.
 */
package app.sensors

import androidx.fragment.app.Fragment

class FragmentActivityFactory(
    private val fragment: Fragment
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
