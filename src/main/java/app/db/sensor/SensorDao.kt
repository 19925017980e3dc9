/*
 * Reads and writes rows of sensors_table through a RoomDatabase kept in the untyped delegate
 * field. Reads walk a cursor and turn each row into a SensorModel. Writes go through two adapters
 * that are created lazily, and each write runs in its own transaction. The delegate field must
 * hold a RoomDatabase before any method is called.
 */
package app.db.sensor

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.model.SensorType
import com.ixrerex.solarcleaner.ui.data.SensorModel

class SensorDao {
    // Room database
    @JvmField
    var delegate: Any? = null

    /**
     * Both adapters capture delegate the first time they are used. If delegate is reassigned
     * later, they keep writing to the earlier database.
     */
    private val insertionAdapter by lazy { SensorInsertionAdapter(this, delegate as RoomDatabase) }
    private val updateAdapter by lazy { SensorUpdateAdapter(this, delegate as RoomDatabase) }

    fun loadAllSensors(): ArrayList<SensorModel> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM sensors_table", 0)
        val database = delegate as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false, null)
        val result: ArrayList<SensorModel>
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val sensorTypeIndex = getColumnIndexOrThrow(cursor, "sensorType")
            val calibratedIndex = getColumnIndexOrThrow(cursor, "calibrated")
            val dataIndex = getColumnIndexOrThrow(cursor, "data")
            // The list is sized to the cursor's row count, so filling it never grows the list.
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idIndex)
                val sensorTypeName: String? = if (cursor.isNull(sensorTypeIndex)) {
                    null
                } else {
                    cursor.getString(sensorTypeIndex)
                }
                // A NULL sensorType throws NullPointerException. A name that no SensorType
                // constant matches makes valueOf throw IllegalArgumentException. Either exception
                // ends the whole load.
                val sensorType = SensorType.valueOf(sensorTypeName!!)
                // Any nonzero value reads as true, so a stored 1 gives true and a stored 0 gives
                // false.
                val calibrated = cursor.getInt(calibratedIndex) != 0
                val data = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                // A row with NULL data throws here, so no partial list is returned.
                result.add(SensorModel(id, sensorType, calibrated, data!!))
            }
        } finally {
            // This runs even when a row throws, so the cursor and the pooled query are always
            // given back.
            cursor.close()
            query.release()
        }
        return result
    }

    // Adds the rows in one transaction; an id of 0 gets a new id.
    fun insertSensors(sensors: List<SensorModel>) {
        val database = delegate as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(sensors)
            // This is reached only if every insert succeeded. Otherwise endTransaction rolls back
            // the whole batch.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Writes the row with the sensor's id.
    fun updateSensor(sensor: SensorModel) {
        val database = delegate as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The adapter matches the row by id. If no row has that id, nothing changes and no
            // error is raised.
            updateAdapter.handle(sensor)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
