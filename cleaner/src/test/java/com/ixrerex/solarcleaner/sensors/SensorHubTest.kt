/*
 * Checks, under Robolectric's simulated sensor service, that the shared sensorHub hands each
 * reading of a registered sensor type to a Handler as a Message and stops handing them on after
 * stop(); the second test only calls the feedback player's play(). The hub is set up by register,
 * then setListener, then start, before any event is sent. Delivery goes through the main looper,
 * so every count is checked only after that looper has been idled.
 */
package com.ixrerex.solarcleaner.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import feedback.Feedback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import sensorhub.sensorHub

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SensorHubTest {
    @Test
    fun readingsOfTheRegisteredSensorReachTheListenerUntilStopped() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)
        // The simulated manager offers only sensors added to it, so this puts a proximity sensor
        // on the device before the hub registers for that type.
        shadowOf(manager).addSensor(proximity)

        val received = ArrayList<SensorEvent>()
        val listener = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                received.add(msg.obj as SensorEvent)
            }
        }
        sensorHub.register(context, Sensor.TYPE_PROXIMITY)
        sensorHub.setListener(listener)
        sensorHub.start()

        val near = SensorEventBuilder.newBuilder().setSensor(proximity).setValues(floatArrayOf(0f)).build()
        shadowOf(manager).sendSensorEventToListeners(near)
        // The Handler lives on the main looper, so its messages are handled only once the looper
        // runs; received stays empty until then.
        ShadowLooper.idleMainLooper()
        assertEquals(1, received.size)
        assertSame(near, received[0])

        sensorHub.stop()
        shadowOf(manager).sendSensorEventToListeners(near)
        ShadowLooper.idleMainLooper()
        // Still one: the event sent after stop() was not passed on.
        assertEquals(1, received.size)
    }

    @Test
    fun feedbackBeepPlays() {
        Feedback.player.play()
    }
}
