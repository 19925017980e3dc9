package sensorkit

import app.model.SensorType
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel

// The sensors that have a calibration screen, in the order of the screens.
private val CALIBRATED_SENSORS = listOf(
    SensorType.ACCELEROMETER, SensorType.COMPASS, SensorType.GYROSCOPE, SensorType.LIGHT,
    SensorType.PROXIMITY, SensorType.BROKEN, SensorType.TOUCH, SensorType.STEP
)

/**
 * Reads the sensor rows into viewModel.sensors (posted, as callers run this on an IO thread). On
 * the first run the table is empty: the sensors are stored first, not calibrated.
 */
fun loadSensors(viewModel: SensorsViewModel) {
    val dao = viewModel.sensorDao
    // Two loads can run at once (the view model's and the sensor screen's): one seeds.
    val sensors = synchronized(dao) {
        dao.loadAllSensors().ifEmpty {
            dao.insertSensors(CALIBRATED_SENSORS.map { SensorModel(0, it, false, "") })
            dao.loadAllSensors()
        }
    }
    viewModel.sensors.postValue(sensors)
}

/**
 * Stores the sensor's calibrated state and date; a null sensor (no match) stores nothing.
 */
fun saveSensor(sensor: SensorModel?, viewModel: SensorsViewModel) {
    if (sensor != null) viewModel.sensorDao.updateSensor(sensor)
}
