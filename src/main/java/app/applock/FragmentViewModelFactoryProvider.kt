/*
 * Returns the host activity's default ViewModel factory on each call, and throws if the fragment
 * is detached.
 */
package app.applock

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentViewModelFactoryProvider(
    val fragment: Fragment
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
