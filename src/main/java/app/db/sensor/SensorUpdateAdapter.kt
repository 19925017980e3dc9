/*
 * Turns a SensorModel into an update statement keyed by id. createQuery supplies the SQL, and bind
 * fills all five placeholders. The first four set the columns and the last one selects the row. OR
 * ABORT makes a constraint conflict fail the statement.
 */
package app.db.sensor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.ixrerex.solarcleaner.ui.data.SensorModel

class SensorUpdateAdapter(
    @JvmField val dao: SensorDao,
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<SensorModel>(database) {
    public override fun createQuery(): String {
        // id is both set and matched. Both placeholders get the same value, so the key stays
        // unchanged.
        return "UPDATE OR ABORT `sensors_table` SET `id` = ?,`sensorType` = ?,`calibrated` = ?,`data` = ? WHERE `id` = ?"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: SensorModel) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.sensorType == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.sensorType.name)
        }
        statement.bindLong(3, (if (entity.calibrated) 1 else 0).toLong())
        if (entity.data == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.data)
        }
        // Placeholder 5 is the WHERE id, which selects the row being rewritten.
        statement.bindLong(5, entity.id.toLong())
    }
}
