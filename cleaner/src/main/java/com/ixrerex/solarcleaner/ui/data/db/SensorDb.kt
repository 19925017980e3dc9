package com.ixrerex.solarcleaner.ui.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.sensor.SensorDao
import com.ixrerex.solarcleaner.ui.data.SensorModel

/**
 * The sensor database ("sensor_database", built by app.di.SensorDbProvider). No annotation
 * processor runs, so its implementation SensorDb_Impl is written by hand; Room finds it by name.
 */
@Database(entities = [SensorModel::class], version = 1, exportSchema = false)
abstract class SensorDb : RoomDatabase() {
    abstract fun sensorDao(): SensorDao
}
