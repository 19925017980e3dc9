/*
 * Supplies the hosting activity's default ViewModel factory; requireActivity throws if the
 * fragment is unattached when invoked.
 */
package app.storage.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
