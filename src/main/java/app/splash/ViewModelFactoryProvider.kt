/*
 * Picks the ViewModel factory for a lazily resolved owner: the owner's default factory when it
 * offers one, otherwise the fragment's own default factory. The owner is resolved only when
 * invoked.
 */
package app.splash

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> Any? {
    override fun invoke(): Any? {
        val owner = ownerLazy.value
        val factory = (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        return factory
    }
}
