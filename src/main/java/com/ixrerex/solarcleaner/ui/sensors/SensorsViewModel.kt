/*
 * Keeps the sensor list shared by the sensor screens. It is scoped to whatever owner requests it,
 * which is the activity for the fragments here. The list is loaded on the IO dispatcher when the
 * ViewModel is created and again on each start(). updateSensor records one calibration outcome: it
 * marks the matching sensor, tracks it in selectedSensors, removes it from pending, stamps a date
 * on success, and saves it in the background. nextSensor performs that update and then returns the
 * head of pending.
 */
package com.ixrerex.solarcleaner.ui.sensors

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.data.SensorModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.db.sensor.SensorDao
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.SensorType
import sensorkit.loadSensors
import sensorkit.saveSensor

@HiltViewModel
class SensorsViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val sensorDao: SensorDao
) : ViewModel() {

    val dateFormat = "dd/MM/yyyy"

    /**
     * Null until a load has posted a list.
     */
    val sensors: MutableLiveData<List<SensorModel>?> = MutableLiveData()
    /**
     * Each sensor passed through updateSensor is added once; the contains check keeps out
     * duplicates.
     */
    val selectedSensors = ArrayList<SensorModel>()
    /**
     * nextSensor takes its result from the head of this list.
     */
    val pending = ArrayList<SensorModel>()


    init {
        viewModelScope.launch(Dispatchers.IO) { loadSensors(this@SensorsViewModel) }
    }

    fun updateSensor(sensorType: SensorType, success: Boolean) {
        val currentList = sensors.value

        // If the list is not loaded yet, or has no sensor of this type, sensor is null. The
        // null-safe steps below then mark and add nothing.
        val sensor = currentList?.find { it.sensorType == sensorType }
        sensor?.calibrated = success
        if (!selectedSensors.contains(sensor)) {
            if (sensor != null) selectedSensors.add(sensor)
        }
        pending.removeIf { it == sensor }

        // The date is recorded only on success, as day/month/four-digit year. A new
        // SimpleDateFormat is built on every call with the default locale.
        if (success && sensor != null) {
            val date = SimpleDateFormat(dateFormat).format(Date())
            sensor.data = date
        }
        // The save is launched after the in-memory changes, so the model it receives already
        // carries the calibrated flag and the date.
        viewModelScope.launch(Dispatchers.IO) {
            saveSensor(sensor, this@SensorsViewModel)
        }
    }

    /** Stores this run's result and gives the next sensor still to calibrate, if any. */
    fun nextSensor(sensorType: SensorType, success: Boolean): SensorModel? {
        updateSensor(sensorType, success)
        return pending.firstOrNull()
    }

    /** Loads the sensors again (SensorsTypeAFragment observes the list after this). */
    fun start() {
        viewModelScope.launch(Dispatchers.IO) { loadSensors(this@SensorsViewModel) }
    }

    companion object {
        /**
         * The when has no else branch, so it must cover every SensorType value. Adding a type
         * means adding a mapping here.
         */
        @JvmStatic
        fun getSensorName(sensorModel: SensorModel, context: Context): String {
            val sensorMap: String = when (sensorModel.sensorType) {
                SensorType.ACCELEROMETER -> context.getString(R.string.acce)
                SensorType.COMPASS -> context.getString(R.string.compass)
                SensorType.LIGHT -> context.getString(R.string.ambi)
                SensorType.GYROSCOPE -> context.getString(R.string.gyro)
                SensorType.MAGNETIC_FIELD -> context.getString(R.string.magne)
                SensorType.PRESSURE -> context.getString(R.string.press)
                SensorType.PROXIMITY -> context.getString(R.string.prox)
                SensorType.RELATIVE_HUM -> context.getString(R.string.relative)
                SensorType.STEP -> context.getString(R.string.curtain)
                SensorType.TOUCH -> context.getString(R.string.coat)
                SensorType.BROKEN -> context.getString(R.string.bed)
            }

            return sensorMap
        }
    }
}
