package app.model

/**
 * What a PhotoInfoDialog explains: a cleaning result, or the permission it asks for.
 */
enum class CleanupType {
    CLEAN_JUNK, CLEAN_DUPLICATES, CLEAN_SIMILAR_PHOTOS, CLEAN_LARGE_FILES, STORAGE, USAGE, AUTOSTART, OVERLAY
}
