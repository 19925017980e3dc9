package app.model

/**
 * The sections of the app a card, a notification or a launch action leads to. The names travel as
 * strings (intent actions, the "app_section" argument), so they are read back with valueOf. The
 * first five keep the order the home cards' switch table (app.splash.WhenMappings) is written for.
 */
enum class LockTarget {
    APP_LOCK, SENSORS, DUPLICATE_PHOTO, JUNK, MEMORY, BATTERY, WIFI, UNLOCK_APP, STORAGE, PHOTOS, DEVICE_INFO, CPU
}
