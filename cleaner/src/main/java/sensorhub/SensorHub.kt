package sensorhub

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.HandlerThread

/**
 * The one sensor source of the calibration screens: [register] picks the device's default sensor
 * of a type, [setListener] names the handler that gets each reading (as Message.obj), and
 * [start] / [stop] register and unregister it. A device without that sensor delivers nothing.
 */
class SensorTracker : SensorEventListener {
    val threadName = "SensorTracker"
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null
    // Thread the readings arrive on when a screen asks for one; the main thread otherwise.
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null
    private var listener: Handler? = null

    fun register(context: Context, sensorType: Int) {
        stop()
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = manager
        sensor = manager.getDefaultSensor(sensorType)
    }

    fun setListener(listener: Handler) {
        this.listener = listener
    }

    fun start() {
        val current = sensor ?: return
        sensorManager?.registerListener(this, current, SensorManager.SENSOR_DELAY_GAME, handler)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val target = listener ?: return
        if (event != null) target.obtainMessage(0, event).sendToTarget()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

val sensorHub = SensorTracker()
