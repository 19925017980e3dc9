/*
 * On each invocation, looks up the activity's default ViewModel factory through requireActivity.
 */
package app.sensor.base

import androidx.fragment.app.Fragment

class ViewModelFactoryGetter10(val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
