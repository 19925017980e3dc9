/*
 * Returns the host activity's default ViewModel factory, and throws if the fragment is detached.
 */
package applock.settings.handlers

import androidx.fragment.app.Fragment

class SettingsViewModelFactoryLambda(
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
