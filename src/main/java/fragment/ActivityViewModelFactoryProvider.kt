/*
 * Supplies the default ViewModelProvider.Factory of the fragment's host activity on each call;
 * requireActivity throws when the fragment is not attached.
 */
package fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
