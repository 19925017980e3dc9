/*
 * Adds one text column to the contacts table when Room migrates between the given versions;
 * variant chooses which column.
 */
package app.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ContactColumnMigration(
    startVersion: Int,
    endVersion: Int,
    val variant: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            // The NOT NULL column needs a default so SQLite can fill existing rows, whereas
            // ringtone stays nullable.
            0 -> database.execSQL("ALTER TABLE contacts ADD COLUMN photo_uri TEXT NOT NULL DEFAULT ''")
            else -> database.execSQL("ALTER TABLE contacts ADD COLUMN ringtone TEXT DEFAULT ''")
        }
    }
}
