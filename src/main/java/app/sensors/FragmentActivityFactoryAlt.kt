/*
 * Does the same lookup as the untyped factory provider but declares the result as
 * ViewModelProvider.Factory; requireActivity throws when the fragment is not attached.
 */
package app.sensors

import androidx.fragment.app.Fragment

class FragmentActivityFactoryAlt(
    private val fragment: Fragment
) : () -> Any? {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
