/*
 * Turns sensor events into (angle, percent) progress pairs passed to a SensorValueMapper.
 * Orientation events measure the turn from the first azimuth seen and mark which of four angle
 * bands were reached. They report only after a large enough change and a pause. If no band is
 * reached within ten seconds of the first accelerometer event, accelerometer X-axis jumps become
 * the progress source instead.
 */
package sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.sensor.SensorValueMapper
import kotlin.math.abs

class TiltSensorListener(context: Context, sensorValueMapper: SensorValueMapper) :
    SensorEventListener {

    private val callback = sensorValueMapper
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val accelerometerSensor: Sensor? =
        try {
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    val magneticSensor: Sensor? =
        try {
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    /**
     * Stays NaN until the first orientation event, which fixes the reference azimuth.
     */
    private var initialAzimuth: Float = Float.NaN
    private var lastAngle = 0f
    private var lastAccel = 0f
    private var startTime: Long = 0
    private var motionAccumulator = 0f
    private var timedOut = false

    /**
     * A report needs an angle change of at least minChange degrees and more than minIntervalMs
     * since the previous report.
     */
    private val minChange = 2f
    private val minIntervalMs = 500L

    private var lastNotifyTime: Long = 0

    /**
     * Coverage is the percent of the four bands reached, in steps of 25: two bands give 2 / 4 *
     * 100 = 50. A band stays marked once hit.
     */
    private var coverage = 0
    private val quadrantHits = BooleanArray(4)

    /**
     * Measures the turn from initialAzimuth in the opposite direction, within (0, 360]. With a
     * reference of 100, a raw yaw of 70 gives 30, 130 gives 330, and the reference itself gives
     * 360.
     */
    fun computeAngle(rawYaw: Float): Float {
        // Получаем дельту относительно начальной ориентации
        var delta = rawYaw - initialAzimuth

        // Приводим отрицательную дельту к положительной и инвертируем направление
        if (delta < 0) delta += 360f
        delta = 360f - delta

        return delta
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
                // The first orientation value serves as the azimuth. The first one
                // becomes the reference for every later angle.
                val azimuth = event.values[0]

                if (initialAzimuth.isNaN()) {
                    initialAzimuth = azimuth
                }

                // Angles between bands, and the 360 seen at the start, mark nothing.
                val deg = abs(computeAngle(azimuth).toInt())

                when (deg) {
                    in 30..60 -> quadrantHits[0] = true
                    in 80..110 -> quadrantHits[1] = true
                    in 160..190 -> quadrantHits[2] = true
                    in 250..280 -> quadrantHits[3] = true
                }

                val completed = quadrantHits.filter { it }
                coverage = (completed.size / quadrantHits.size.toFloat() * 100f).toInt()

                val angle = computeAngle(azimuth)
                if (abs(angle - lastAngle) >= minChange &&
                    System.currentTimeMillis() - lastNotifyTime > minIntervalMs
                ) {
                    lastNotifyTime = System.currentTimeMillis()
                    lastAngle = angle

                    callback.invoke(
                        Pair(
                            computeAngle(azimuth),
                            coverage
                        )
                    )
                }
            }

            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                if (startTime == 0L) {
                    startTime = System.currentTimeMillis()
                }

                // Coverage under 10 means no band was reached. After ten seconds of accelerometer
                // events the flag is set, and it is never cleared here.
                if (coverage < 10 && System.currentTimeMillis() - startTime > 10_000) {
                    timedOut = true
                }

                // Before the timeout, accelerometer events only start and check the clock.
                if (!timedOut) return

                val accel = event.values[0]
                val delta = accel - lastAccel
                // Only X-axis jumps above 0.5 accumulate and move the reference. An accumulator of
                // 5 reports 25 progress and an angle of 90.
                if (abs(delta) > 0.5f) {
                    lastAccel = accel
                    motionAccumulator += abs(delta)
                }

                // Reports on every accelerometer event after the timeout, even without a new jump;
                // an accumulator of 10 gives 180 and 50.
                callback.invoke(
                    Pair(
                        (motionAccumulator / 20) * 360,
                        (motionAccumulator / 20 * 100).toInt()
                    )
                )
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
