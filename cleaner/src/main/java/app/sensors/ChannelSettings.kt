package app.sensors

import app.model.SensorType

/**
 * The case numbers SensorListAdapter's title switch uses, by SensorType ordinal; 0 for the types
 * without a calibration screen.
 */
object ChannelSettings {
    @JvmField
    val enumSwitchMapping0: IntArray = IntArray(SensorType.values().size).also {
        it[SensorType.ACCELEROMETER.ordinal] = 1
        it[SensorType.COMPASS.ordinal] = 2
        it[SensorType.GYROSCOPE.ordinal] = 3
        it[SensorType.PROXIMITY.ordinal] = 4
        it[SensorType.LIGHT.ordinal] = 5
        it[SensorType.STEP.ordinal] = 6
        it[SensorType.TOUCH.ordinal] = 7
        it[SensorType.BROKEN.ordinal] = 8
    }
}
