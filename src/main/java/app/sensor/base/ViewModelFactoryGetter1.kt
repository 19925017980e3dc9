/*
 * Returns the host activity's default ViewModel factory on every call. It throws if the fragment
 * is detached.
 */
package app.sensor.base

import androidx.fragment.app.Fragment

class ViewModelFactoryGetter1(val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
