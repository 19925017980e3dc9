package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppComponents
import app.di.FragmentCImpl
import dagger.hilt.internal.GeneratedComponentManager
import viewmodel.KeyedViewModelFactory

/**
 * Hilt's DefaultViewModelFactories for the app's chain: the view models the chain knows (home,
 * intro, main, sensors, splash) come from its KeyedViewModelFactory with their constructor
 * arguments; any other class goes to the default factory.
 */
object ViewModelFactories {

    @JvmStatic
    fun getFragmentFactory(
        fragment: Fragment,
        delegateFactory: ViewModelProvider.Factory
    ): ViewModelProvider.Factory {
        val component = (fragment as GeneratedComponentManager<*>).generatedComponent() as FragmentCImpl
        return KeyedOrDefaultFactory(component.viewModelCImpl.viewModelFactory(), delegateFactory)
    }

    @JvmStatic
    fun getActivityFactory(
        activity: ComponentActivity,
        delegateFactory: ViewModelProvider.Factory
    ): ViewModelProvider.Factory =
        KeyedOrDefaultFactory(AppComponents.viewModelComponent(activity).viewModelFactory(), delegateFactory)

    private class KeyedOrDefaultFactory(
        val keyed: KeyedViewModelFactory,
        val delegate: ViewModelProvider.Factory
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (keyed.canCreate(modelClass)) keyed.create(modelClass) else delegate.create(modelClass)

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            if (keyed.canCreate(modelClass)) keyed.create(modelClass) else delegate.create(modelClass, extras)
    }
}
