package app.model

/**
 * The sensors the app calibrates; the name is what the sensor database stores.
 */
enum class SensorType {
    ACCELEROMETER, COMPASS, LIGHT, GYROSCOPE, MAGNETIC_FIELD, PRESSURE, PROXIMITY, RELATIVE_HUM, STEP, TOUCH, BROKEN
}
