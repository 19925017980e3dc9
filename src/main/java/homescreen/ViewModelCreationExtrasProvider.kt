/*
 * Resolves the lazy owner and returns its default creation extras when it offers a default
 * factory, otherwise CreationExtras.Empty. A value that is not a ViewModelStoreOwner makes the
 * cast throw.
 */
package homescreen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider<T>(val viewModelLazy: Lazy<T>) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        ((viewModelLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
