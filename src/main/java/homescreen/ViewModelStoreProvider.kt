/*
 * Resolves the lazy owner and returns its ViewModelStore. Every kind yields the same store, and a
 * value that is not an owner makes the cast throw.
 */
package homescreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider<T>(val viewModelLazy: Lazy<T>, val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val viewModel = viewModelLazy.value as ViewModelStoreOwner

        return when (kind) {
            0 -> viewModel.viewModelStore
            1 -> viewModel.viewModelStore
            else -> viewModel.viewModelStore
        }
    }
}
