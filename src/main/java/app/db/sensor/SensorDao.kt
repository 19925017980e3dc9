package app.db.sensor

import analytics.AnalyticsListener
import analytics.ChannelSettings
import android.os.Bundle
import android.os.Message
import android.util.Log
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.model.SensorType
import com.ixrerex.solarcleaner.ui.data.SensorModel
import crashlytics.process.ProcessDetector
import eventlog.UpdateCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.KeyboardInfo

class SensorDao : AnalyticsListener, ChannelSettings {
    // Room database, coroutine context or analytics logger, depending on the role in use
    @JvmField
    var delegate: Any? = null

    @JvmField
    var timeUnit: Any? = null

    // Type converter, pending message queue or lock, depending on the role in use
    @JvmField
    var auxiliary: Any? = null

    @JvmField
    var eventLatch: Any? = null

    // Returns the most recent message with the given code, or null if there is none
    fun latestMessageByCode(messages: List<Message>, messageCode: Int): Message? {
        return messages
            .filter { message -> message.what == messageCode }
            .maxByOrNull { message -> message.getWhen() }
    }

    fun loadAllSensors(): ArrayList<SensorModel> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM sensors_table", 0)
        val database = delegate as RoomDatabase
        // Room rejects this blocking read while a suspending transaction runs on this thread.
        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, query, false, null)
        val result: ArrayList<SensorModel>
        try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val sensorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorType")
            val calibratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calibrated")
            val dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data")
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idIndex)
                val sensorTypeName: String? = if (cursor.isNull(sensorTypeIndex)) {
                    null
                } else {
                    cursor.getString(sensorTypeIndex)
                }
                // A NULL sensorType fails the !!, and an unknown name makes valueOf throw,
                // aborting the whole load.
                val sensorType = SensorType.valueOf(sensorTypeName!!)
                val calibrated = cursor.getInt(calibratedIndex) != 0
                val data = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                result.add(SensorModel(id, sensorType, calibrated, data))
            }
        } finally {
            // Runs even when a row fails, so the cursor is closed and the query is returned to
            // Room's pool.
            cursor.close()
            query.release()
        }
        return result
    }

    override fun onEvent(bundle: Bundle?, name: String?) {
        // Events arriving while no logEvent is waiting are ignored; only "_ae" releases the wait.
        val latch = eventLatch as CountDownLatch? ?: return
        if ("_ae" == name) {
            latch.countDown()
        }
    }

    fun queueMessage(message: Message) {
        @Suppress("UNCHECKED_CAST")
        val queue = auxiliary as LinkedBlockingDeque<Message>
        // offer does not block; when the deque is full, the message is dropped.
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
        }
    }

    fun sendLifecycleEvent(messageCode: Int) {
        val messages = ArrayList<Message>()
        @Suppress("UNCHECKED_CAST")
        (auxiliary as LinkedBlockingDeque<Message>).drainTo(messages)
        val message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        CoroutineScope(delegate as CoroutineContext).launch(block = KeyboardInfo(this, messages, null))
    }

    override fun logEvent(bundle: Bundle?) {
        // Holding the lock keeps one latch in use at a time across concurrent logEvent calls.
        synchronized(auxiliary!!) {
            val logger = ProcessDetector.instance
            logger.logVerbose("Logging event _ae to Firebase Analytics with params $bundle")
            // The latch is created before logging, so a callback fired during the logEvent call is
            // not missed.
            eventLatch = CountDownLatch(1)
            (delegate as UpdateCallback).logEvent(bundle)
            logger.logVerbose("Awaiting app exception callback from Analytics...")
            try {
                // Waits up to 500 of timeUnit; a timeout only logs a warning and the method still
                // returns.
                if ((eventLatch as CountDownLatch).await(500, timeUnit as TimeUnit)) {
                    logger.logVerbose("App exception callback received from Analytics listener.")
                } else {
                    logger.logWarning(
                        "Timeout exceeded while awaiting app exception callback from Analytics listener.",
                        null
                    )
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            // Cleared so later "_ae" callbacks do nothing until the next logEvent.
            eventLatch = null
        }
    }
}
