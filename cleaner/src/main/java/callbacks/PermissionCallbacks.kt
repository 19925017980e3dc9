package callbacks

/** Marks the host activity that asks for the app's permissions (storage, usage access). */
interface PermissionCallbacks
