package app.di

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's own way to the components below the application's SingletonCImpl, in place of Hilt's
 * component managers (which need generated builders): one ActivityRetainedCImpl per activity,
 * kept across configuration changes; a ViewModelCImpl over both; a FragmentCImpl over that.
 */
object AppComponents {

    @JvmStatic
    fun singleton(context: Context): SingletonCImpl =
        (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonCImpl

    /** Kept in the activity's ViewModelStore, as Hilt's ActivityRetainedComponentManager keeps it. */
    @JvmStatic
    fun activityRetained(activity: ComponentActivity): ActivityRetainedCImpl {
        val factory = RetainedHolderFactory(singleton(activity))
        return ViewModelProvider(activity.viewModelStore, factory)[RetainedHolder::class.java].component
    }

    @JvmStatic
    fun viewModelComponent(activity: ComponentActivity): ViewModelCImpl =
        ViewModelCImpl(singleton(activity), activityRetained(activity))

    @JvmStatic
    fun fragmentComponent(fragment: Fragment): FragmentCImpl =
        FragmentCImpl(viewModelComponent(fragment.requireActivity()))

    class RetainedHolder(val component: ActivityRetainedCImpl) : ViewModel() {
        // The activity is gone for good: the retained lifecycle's listeners are told.
        override fun onCleared() {
            (component.factoryProvider.get() as RetainedLifecycleImpl).dispatchOnCleared()
        }
    }

    private class RetainedHolderFactory(val singleton: SingletonCImpl) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RetainedHolder(ActivityRetainedCImpl(singleton)) as T
    }
}

/**
 * The fragment bases' component manager (in place of Hilt's FragmentComponentManager): builds the
 * fragment's component from the app's chain once, on first use after attach.
 */
class FragmentComponentLookup(private val fragment: Fragment) : GeneratedComponentManager<Any> {
    @Volatile
    private var component: Any? = null

    override fun generatedComponent(): Any =
        component ?: synchronized(this) {
            component ?: AppComponents.fragmentComponent(fragment).also { component = it }
        }
}
