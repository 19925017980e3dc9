/*
 * Returns the hosting activity's default ViewModel factory each time it is invoked;
 * requireActivity throws when detached.
 */
package homescreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderCopy(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory
}
