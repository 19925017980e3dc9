package app.ui.tasks

/**
 * Junk categories of the scan. The order is fixed: the details screen picks its icon and title
 * by ordinal (1 = LOGS, 2 = TEMP, 5 = USAGE, 6 = APK, 7 = EMPTY_FOLDERS).
 */
enum class FileCategory {
    CACHE, LOGS, TEMP, THUMBNAILS, ANR, USAGE, APK, EMPTY_FOLDERS
}
