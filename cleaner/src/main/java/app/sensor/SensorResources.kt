/*
 * Gives the icon and name resources for a sensor type. The icon is the same drawable for every
 * type. The name comes from an exhaustive when, so a new SensorType value will not compile until
 * it gets a branch here.
 */
package app.sensor

import app.model.SensorType
import com.ixrerex.solarcleaner.R

/**
 * The icon a sensor's notification shows.
 */
fun sensorIconRes(type: SensorType): Int = R.drawable.ic_sensor

/**
 * The string resource of a sensor's name.
 */
fun sensorNameRes(type: SensorType): Int = when (type) {
    SensorType.ACCELEROMETER -> R.string.acce
    SensorType.COMPASS -> R.string.compass
    SensorType.LIGHT -> R.string.ambi
    SensorType.GYROSCOPE -> R.string.gyro
    SensorType.MAGNETIC_FIELD -> R.string.magne
    SensorType.PRESSURE -> R.string.press
    SensorType.PROXIMITY -> R.string.prox
    SensorType.RELATIVE_HUM -> R.string.relative
    SensorType.STEP -> R.string.curtain
    SensorType.TOUCH -> R.string.coat
    SensorType.BROKEN -> R.string.bed
}
