package helpers

import android.database.Cursor

/** The named column of the cursor's current row as text (null when the column holds none). */
fun Cursor.getStringValue(key: String): String? = getString(getColumnIndexOrThrow(key))

/** The named column of the cursor's current row as a number. */
fun Cursor.getLongValue(key: String): Long = getLong(getColumnIndexOrThrow(key))

/** A shell output line must be present before it is collected. */
fun checkLine(line: String?) {
    requireNotNull(line) { "line" }
}
