/*
 * Drives MainActivity under Robolectric with a fixed screen size and native graphics, and checks
 * each calibration screen through what a user sees. start adds shadow sensors of the chosen types
 * to the simulated manager and builds the activity; every other helper needs the main field it
 * sets. read can only send events for types that start registered, because it looks each Sensor up
 * in the sensors map. tap by id or by visible text clicks a view and then idles, so each check
 * sees the screen that the click leads to. Results are read from the navigation destination, the
 * result title and, for the Start run, the rows saved in the database.
 */
package com.ixrerex.solarcleaner.sensors

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import app.di.SingletonCImpl
import app.model.SensorType
import com.ixrerex.solarcleaner.App
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.data.db.SensorDb
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * Each calibration screen, opened from its row of the sensors list, works on the readings the
 * host's sensor manager delivers and ends in the result screen; Start runs the screens in the
 * list's order and saves each pass or fail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SensorScreensTest {
    private lateinit var main: MainActivity
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Sensors added by start, keyed by type, so read builds events for the same Sensor instance
     * the manager knows.
     */
    private val sensors = HashMap<Int, Sensor>()

    /**
     * Runs main-looper work that falls due within the next seconds, three by default, including
     * delayed posts.
     */
    private fun idle(seconds: Long = 3) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun screen() = Navigation.findNavController(main, R.id.nav_host).currentDestination!!.id

    /**
     * Depth-first search that returns the first visible view the match accepts; a view that is not
     * VISIBLE is skipped with its whole subtree, so hidden panels and rows are never found or
     * tapped.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * The !! fails the test at once with a NullPointerException when the id is not in the current
     * layout.
     */
    private fun view(id: Int): View = main.findViewById<View>(id)!!

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun tap(id: Int) {
        view(id).performClick()
        idle()
    }

    /**
     * Finds the first visible TextView with exactly this text, then climbs to the nearest
     * clickable ancestor, so a label inside a clickable row clicks the row.
     */
    private fun tap(text: String) {
        var view = find(main.window.decorView) { it is TextView && it.text.toString() == text }!!
        // If no ancestor is clickable, the climb reaches the decor view, whose parent is not a
        // View, and the cast throws.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Starts from the SENSORS action with the device's sensors of these types. */
    private fun start(vararg types: Int) {
        // Each sensor is added before the activity is built, so it is present from the first
        // query.
        for (type in types) sensors[type] = ShadowSensor.newInstance(type).also { shadowOf(manager).addSensor(it) }
        // The SENSORS action opens the sensors list directly, as the assertion below checks.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent("SENSORS")).setup().get()
        idle(30)
        assertEquals(R.id.sensorsFragment, screen())
        // The rows come from the database on an IO thread.
        repeat(300) {
            if (find(main.window.decorView) { it is TextView && it.text.toString() == "Step counter" } != null) return
            Thread.sleep(10)
            idle(1)
        }
    }

    /** One reading each; the calibrations space readings by the wall clock (333 ms, 500 ms). */
    private fun read(type: Int, vararg readings: FloatArray) {
        for (values in readings) {
            shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensors[type]!!).setValues(values).build(), sensors[type]!!)
            // 520 ms of real time clears the 500 ms wall-clock spacing, then 800 ms of looper time
            // lets the work posted for this reading run.
            Thread.sleep(520)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        }
        idle()
    }

    /**
     * Builds a FloatArray from its arguments, keeping reading literals short.
     */
    private fun f(vararg v: Float) = v

    private fun assertResult(calibrated: Int) {
        assertEquals(R.id.sensorCalibrationResultFragment, screen())
        // The denominator is fixed at 8 whatever sensors were added, so only the calibrated count
        // differs between tests.
        assertEquals("$calibrated of 8 sensors calibrated", text(R.id.title_text))
    }

    @Test
    fun accelerometerCountsShakesOfOneAndAHalfGAndMore() {
        start(Sensor.TYPE_LINEAR_ACCELERATION)
        tap("Accelerometer")
        assertEquals(R.id.sensorAccelerometerFragment, screen())
        // One weak reading keeps the screen open; thirteen readings of 4 on the y axis then finish
        // it.
        read(Sensor.TYPE_LINEAR_ACCELERATION, f(1f, 0.5f, 0f))
        assertEquals(R.id.sensorAccelerometerFragment, screen())
        read(Sensor.TYPE_LINEAR_ACCELERATION, *Array(13) { f(0f, 4f, 0f) })
        assertResult(1)
    }

    @Test
    fun compassPassesOnceTurnedThroughTheFourBands() {
        start(Sensor.TYPE_ORIENTATION)
        tap("Compass")
        // Headings stepping down through 315, 265 and 185 leave the screen open; 95 and 90
        // complete the turn and open the result.
        read(Sensor.TYPE_ORIENTATION, f(0f, 0f, 0f), f(315f, 0f, 0f), f(265f, 0f, 0f), f(185f, 0f, 0f))
        assertEquals(R.id.sensorCompassFragment, screen())
        read(Sensor.TYPE_ORIENTATION, f(95f, 0f, 0f), f(90f, 0f, 0f))
        assertResult(1)
    }

    @Test
    fun gyroscopePassesOnAWideSwingOnEachAxis() {
        start(Sensor.TYPE_GRAVITY)
        tap("Gyroscope")
        // Twelve readings held at one tilt do not pass; only the swing below does.
        read(Sensor.TYPE_GRAVITY, *Array(12) { f(0.5f, 0.5f, 9.8f) })
        assertEquals(R.id.sensorGyroscopeFragment, screen())
        // Every axis swings from -9.8 to 9.8, the wide swing that passes.
        read(Sensor.TYPE_GRAVITY, f(-9.8f, -9.8f, -9.8f), f(9.8f, 9.8f, 9.8f))
        assertResult(1)
    }

    @Test
    fun lightPassesOnThreeChangesOfThirtyPercent() {
        start(Sensor.TYPE_LIGHT)
        tap("Ambient light")
        // 100 to 110 is a 10% change and does not count; 110 to 20 and 20 to 200 count as two, so
        // the screen stays; 200 to 50, a 75% fall, is the third.
        read(Sensor.TYPE_LIGHT, f(100f), f(110f), f(20f), f(200f))
        assertEquals(R.id.sensorLightFragment, screen())
        read(Sensor.TYPE_LIGHT, f(50f))
        assertResult(1)
    }

    @Test
    fun proximityPassesAfterThreeCovers() {
        start(Sensor.TYPE_PROXIMITY)
        tap("Proximity")
        // Two covers (0) with uncovers (5) between them leave the screen open; the third 0 is the
        // third cover and passes.
        read(Sensor.TYPE_PROXIMITY, f(0f), f(5f), f(0f), f(5f))
        assertEquals(R.id.sensorProximityFragment, screen())
        read(Sensor.TYPE_PROXIMITY, f(0f))
        assertResult(1)
    }

    @Test
    fun stepCounterPassesAfterTenSteps() {
        start(Sensor.TYPE_STEP_DETECTOR)
        tap("Step counter")
        read(Sensor.TYPE_STEP_DETECTOR, *Array(5) { f(1f) })
        assertEquals(R.id.sensorStepCounterFragment, screen())
        // After five of the ten steps the animation view stands at 180 degrees; five more finish
        // the count.
        assertEquals(180f, view(R.id.animation_view).rotation)
        read(Sensor.TYPE_STEP_DETECTOR, *Array(5) { f(1f) })
        assertResult(1)
    }

    @Test
    fun touchScreenPassesWhenThePaintCoversTheArea() {
        // No sensors are added, since the touch and pixel screens need none.
        start()
        tap("Touch screen")
        val area = view(R.id.vector_tracer)
        val bitmap = Bitmap.createBitmap(area.width, area.height, Bitmap.Config.ARGB_8888)
        // Drags from the top-left corner to a point that share of the way along both sides, then
        // draws the view into an offscreen bitmap before idling.
        fun drag(share: Float) {
            val t = SystemClock.uptimeMillis()
            area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            area.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, area.width * share, area.height * share, 0))
            area.draw(Canvas(bitmap))
            idle()
        }
        drag(0.5f)
        // A drag to the middle counts as 30% and keeps the screen open; a drag to the far corner
        // finishes it.
        assertEquals("30%", text(R.id.hint_text))
        assertEquals(R.id.sensorScreenTouchFragment, screen())
        drag(1f)
        assertResult(1)
    }

    @Test
    fun screenPixelPassesWhenTheUserConfirms() {
        start()
        tap("Screen pixels")
        assertEquals(R.id.sensorScreenPixelFragment, screen())
        // The confirm button stays hidden until the hint is tapped.
        assertEquals(View.GONE, view(R.id.btn_get_started).visibility)
        tap(R.id.hint_text)
        tap(R.id.btn_get_started)
        assertResult(1)
    }

    @Test
    fun startRunsTheListInOrderAndSavesEachResultWithItsDate() {
        start(Sensor.TYPE_LIGHT)
        // The footer button starts the run at the first sensor of the list.
        tap(R.id.footer_button)
        // Skip leads straight on to the next sensor of the list.
        val order = listOf(
            R.id.sensorAccelerometerFragment to R.id.cancel_button, R.id.sensorCompassFragment to R.id.cancel_button,
            R.id.sensorGyroscopeFragment to R.id.cancel_button
        )
        for ((destination, skip) in order) {
            assertEquals(destination, screen())
            tap(skip)
        }
        assertEquals(R.id.sensorLightFragment, screen())
        // 100 to 20, 20 to 200 and 200 to 50 are three large changes, so four readings pass here,
        // where the single-screen test needed five because its first change was only 10%.
        read(Sensor.TYPE_LIGHT, f(100f), f(20f), f(200f), f(50f))
        // A pass shows the next sensor's panel; it leads on.
        assertEquals("Proximity", text(R.id.hint_text))
        tap(R.id.sensor_content_layout)
        assertEquals(R.id.sensorProximityFragment, screen())
        tap(R.id.cancel_button)
        assertEquals(R.id.sensorScreenPixelFragment, screen())
        tap(R.id.cancel_button)
        assertEquals(R.id.sensorScreenTouchFragment, screen())
        // Touch is left with save and step counter with secondary_text; both lead on without a
        // pass, as the single calibrated row below shows.
        tap(R.id.save)
        assertEquals(R.id.sensorStepCounterFragment, screen())
        tap(R.id.secondary_text)
        assertResult(1)

        // Takes the database from the app's generated singleton component, so the rows read are
        // the ones the screens wrote.
        val singleton = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
        val dao = (singleton.sensorDbProvider.get() as SensorDb).sensorDao()
        val worker = Executors.newSingleThreadExecutor()
        // The DAO is called on one worker thread and the test blocks on get() for the rows.
        val rows = worker.submit<List<SensorModel>> { dao.loadAllSensors() }.get()
        worker.shutdown()
        assertEquals(listOf(SensorType.LIGHT), rows.filter { it.calibrated }.map { it.sensorType })
        // The saved value must have the form dd/dd/dddd.
        assertTrue(rows.single { it.sensorType == SensorType.LIGHT }.data.matches(Regex("""\d\d/\d\d/\d{4}""")))
        // Skipped sensors keep an empty data string.
        assertTrue(rows.filter { !it.calibrated }.all { it.data.isEmpty() })

        tap(R.id.back_button)
        assertEquals(R.id.dashboard, screen())
    }
}
