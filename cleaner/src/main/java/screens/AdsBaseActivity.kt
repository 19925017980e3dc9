package screens

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactories

/**
 * Base of MainActivity: its default ViewModel factory makes the app's view models through the DI
 * chain (MainViewModel and SensorsViewModel take constructor arguments), others as usual.
 */
abstract class AdsBaseActivity : AppCompatActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
