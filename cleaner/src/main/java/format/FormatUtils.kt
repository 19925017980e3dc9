package format

import app.util.FileSizeFormatter

/** Durations and byte counts as short text for the app details cards. */
object FormatUtils {
    /** For example 3 725 000 ms gives "1h 2m", 45 000 ms gives "0m". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val minutes = millis / 60_000
        return if (minutes >= 60) "${minutes / 60}h ${minutes % 60}m" else "${minutes}m"
    }

    @JvmStatic
    fun formatSize(bytes: Long): String = FileSizeFormatter.formatSize(bytes)
}
