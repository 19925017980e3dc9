package viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The providers of the keyed view models, by class name (Hilt's view-model map).
 */
interface ViewModelKeyMap {
    fun getHiltViewModelMap(): Map<String, Provider<ViewModel>>
}
