package splash

/**
 * A fragment's injector interface, implemented by app.di.FragmentCImpl (SplashFragment's base casts its component to it).
 */
interface SplashComponent
