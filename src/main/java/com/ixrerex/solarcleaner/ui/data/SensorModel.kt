/*
 * Room entity for sensors_table rows, holding a sensor type, a calibration flag and a data string;
 * Room assigns the id on insert.
 */
package com.ixrerex.solarcleaner.ui.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.SensorType

@Entity(tableName = "sensors_table")
data class SensorModel(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val sensorType: SensorType,
    var calibrated: Boolean,
    var data: String
)
