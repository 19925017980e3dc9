package storageresult

/**
 * A fragment's injector interface, implemented by app.di.FragmentCImpl (nothing injects through it yet).
 */
interface StorageResultComponent
