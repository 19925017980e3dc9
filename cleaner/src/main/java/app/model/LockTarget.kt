package app.model

/**
 * The sections of the app a card, a notification or a launch action leads to. The names travel as
 * strings (intent actions, the "app_section" argument), so they are read back with valueOf.
 */
enum class LockTarget {
    JUNK, MEMORY, DUPLICATE_PHOTO, APP_LOCK, BATTERY, SENSORS, WIFI, UNLOCK_APP, STORAGE, PHOTOS, DEVICE_INFO, CPU
}
