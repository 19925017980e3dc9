package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view models named in [keys] from their providers in [providers]; the providers give
 * them their constructor arguments. Other classes are not made here (see app.viewmodel.ViewModelFactories).
 */
class KeyedViewModelFactory(
    val keys: Set<String>,
    val providers: ViewModelKeyMap
) : ViewModelProvider.Factory {

    fun canCreate(modelClass: Class<*>): Boolean = modelClass.name in keys

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers.getHiltViewModelMap()[modelClass.name]
        require(canCreate(modelClass) && provider != null) { "No provider for ${modelClass.name}" }
        return modelClass.cast(provider.get())!!
    }
}
