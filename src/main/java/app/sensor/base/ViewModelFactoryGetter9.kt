package app.sensor.base

import androidx.fragment.app.Fragment
import functions.NoArgFunction

class ViewModelFactoryGetter9(val fragment: Fragment) : NoArgFunction {
    override fun invoke(): Any {
        // Uses the activity's factory, not the fragment's; throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
