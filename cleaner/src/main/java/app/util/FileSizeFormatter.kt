package app.util

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/** Byte counts as text in 1024-based steps, like the clean-success screens' formatSize. */
object FileSizeFormatter {
    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes <= 0) return "0 B"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(bytes / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }
}
