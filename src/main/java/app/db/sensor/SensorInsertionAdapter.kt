/*
 * Turns a SensorModel into the insert statement Room runs for each entity. createQuery supplies
 * the SQL, and bind fills its four placeholders in column order. Because of OR REPLACE, a row
 * whose key already exists is overwritten instead of failing.
 */
package app.db.sensor

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.ixrerex.solarcleaner.ui.data.SensorModel

class SensorInsertionAdapter(
    @JvmField val dao: SensorDao,
    database: RoomDatabase
) : EntityInsertionAdapter<SensorModel>(database) {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `sensors_table` (`id`,`sensorType`,`calibrated`,`data`) VALUES (nullif(?, 0),?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: SensorModel) {
        statement.bindLong(1, entity.id.toLong())
        // A null type is stored as NULL, but loadAllSensors throws on such a row.
        if (entity.sensorType == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.sensorType.name)
        }
        // Stored as 1 or 0, which matches the nonzero check on reading.
        statement.bindLong(3, (if (entity.calibrated) 1 else 0).toLong())
        if (entity.data == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.data)
        }
    }
}
