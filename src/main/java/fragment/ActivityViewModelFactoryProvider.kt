package fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import functions.NoArgFunction

class ActivityViewModelFactoryProvider(val fragment: Fragment) : NoArgFunction {
    override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity.
        return fragment.requireActivity().getDefaultViewModelProviderFactory()
    }
}
