/*
 * Function that returns the hosting activity's default ViewModel provider factory; requireActivity
 * throws if the fragment is not attached.
 */
package app.duplicates

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentViewModelProvider(val fragment: Fragment) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
