package filters

/** Permission groups the apps monitoring screen can configure for an app. */
enum class PermissionFilter {
    CAMERA, MICROPHONE, LOCATION, BLUETOOTH, STORAGE, MEDIA, PHONE_CALLS, CONTACTS
}
