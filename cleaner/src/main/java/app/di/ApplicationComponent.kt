package app.di

import android.app.Application

/**
 * The application's component as App sees it (Hilt's generated injector for the application).
 */
interface ApplicationComponent {
    fun injectApp(app: Application)
}
