package applock

/**
 * A fragment's injector interface, implemented by app.di.FragmentCImpl (AppLockAppListFragment's base casts its component to it).
 */
interface AppLockComponent
