/*
 * Feeds shadow sensor events to the calibration objects and checks their progress. send() delivers
 * one event to every registered listener and then runs the main looper's due tasks. sensorHub and
 * the calibrations are objects shared by all steps. Each section therefore registers its sensor
 * type, sets the listener and starts the hub before sending readings. The 800 ms idles between
 * sections let delayed tasks finish before the next section starts.
 */
package com.ixrerex.solarcleaner.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import sensorhub.sensorHub
import sensors.*

/**
 * The calibrations driven by sensor readings through sensorHub: proximity (3 covers), light (3 changes of
 * 30 %), steps (10), gyroscope scores, compass bands (listener removed at 100 %).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalibrationLogicTest {
    fun send(manager: SensorManager, s: Sensor, vararg v: Float) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(v).build())
        // Runs what the listener posted to the main looper, so progress is read only after it has
        // run.
        ShadowLooper.idleMainLooper()
    }
    @Test
    fun proximityLightStepsAndGyroscope() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val prox = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY); shadowOf(manager).addSensor(prox)
        // 8 equals Sensor.TYPE_PROXIMITY, and a reading of 0 is near.
        sensorHub.register(context, 8); sensorHub.setListener(ProximityCalibration.sensorListener); sensorHub.start()
        send(manager, prox, 0f); assertEquals(33, ProximityCalibration.progress)
        send(manager, prox, 0f); assertEquals(33, ProximityCalibration.progress) // still near
        // Progress moves in thirds, 33, 66 and 100. After 800 ms of looper time a near reading
        // counts again: with a far reading before it at 66, and without one at 100.
        ShadowLooper.idleMainLooper(800L, java.util.concurrent.TimeUnit.MILLISECONDS)
        send(manager, prox, 5f); send(manager, prox, 0f); assertEquals(66, ProximityCalibration.progress)
        ShadowLooper.idleMainLooper(800L, java.util.concurrent.TimeUnit.MILLISECONDS)
        send(manager, prox, 0f); assertEquals(100, ProximityCalibration.progress)
        ShadowLooper.idleMainLooper(800L, java.util.concurrent.TimeUnit.MILLISECONDS)

        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT); shadowOf(manager).addSensor(light)
        // 5 equals Sensor.TYPE_LIGHT; reset clears the hits.
        sensorHub.register(context, 5); LightCalibration.reset(); sensorHub.setListener(LightCalibration.sensorListener); sensorHub.start()
        // 100 to 110 lux is a 10 % change and scores nothing.
        send(manager, light, 100f); send(manager, light, 110f); assertEquals(0, LightCalibration.hits)
        // 110 to 20, 20 to 200 and 200 to 50 each change by more than 30 %, which gives the 3
        // hits.
        send(manager, light, 20f); send(manager, light, 200f); send(manager, light, 50f)
        assertEquals(3, LightCalibration.hits)
        ShadowLooper.idleMainLooper(800L, java.util.concurrent.TimeUnit.MILLISECONDS)

        val step = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR); shadowOf(manager).addSensor(step)
        sensorHub.register(context, Sensor.TYPE_STEP_DETECTOR); sensorHub.setListener(StepCounterCalibration.listener); sensorHub.start()
        repeat(10) { send(manager, step, 1f) }
        // Ten step events bring the progress to 100.
        assertEquals(100, StepCounterCalibration.progress)
        ShadowLooper.idleMainLooper(800L, java.util.concurrent.TimeUnit.MILLISECONDS)

        // 9 equals Sensor.TYPE_GRAVITY.
        val grav = ShadowSensor.newInstance(9); shadowOf(manager).addSensor(grav)
        sensorHub.register(context, 9); GyroscopeCalibration.start()
        // Twelve near-flat readings are followed by one extreme reading each way on all three
        // axes; the assertion message prints the three scores if the check fails.
        repeat(12) { send(manager, grav, 0.5f, 0.5f, 9.8f) }
        send(manager, grav, -9.8f, -9.8f, -9.8f); send(manager, grav, 9.8f, 9.8f, 9.8f)
        assertTrue("${GyroscopeCalibration.scoreX} ${GyroscopeCalibration.scoreY} ${GyroscopeCalibration.scoreZ}", GyroscopeCalibration.scoreX >= 95 && GyroscopeCalibration.scoreZ >= 85)
        // Stops the hub at the end of the test.
        sensorHub.stop()
    }
    @Test
    fun compassBands() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val orient = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION); shadowOf(manager).addSensor(orient)
        // The listener is stored in SensorCalibration.compassListener and registered for
        // l.magneticSensor.
        val l = TiltSensorListener(context, app.sensor.SensorValueMapper(1))
        sensorstate.SensorCalibration.compassListener = l
        manager.registerListener(l, l.magneticSensor, SensorManager.SENSOR_DELAY_UI)
        assertTrue(shadowOf(manager).hasListener(l))
        // Azimuths 0, 315, 265, 185, 95 and 90 are sent, each followed by 520 ms of real time.
        for (r in floatArrayOf(0f, 315f, 265f, 185f, 95f, 90f)) { send(manager, orient, r, 0f, 0f); Thread.sleep(520) }
        // After these readings the listener must no longer be registered, which is the end reached
        // at 100 %.
        assertTrue(!shadowOf(manager).hasListener(l))
    }
}
