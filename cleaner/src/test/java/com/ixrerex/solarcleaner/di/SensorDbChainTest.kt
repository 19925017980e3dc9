/*
 * Checks that the app's object chain, from the SingletonCImpl behind App down to view models,
 * builds working objects under Robolectric. The first test creates SensorsViewModel instances by
 * hand, waits on the main looper for their sensors list, and checks one saved change through the
 * DAO. The second lets ViewModelProvider use the factories of an AdsBaseActivity and of a fragment
 * whose component comes from FragmentComponentLookup.
 */
package com.ixrerex.solarcleaner.di

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityRetainedCImpl
import app.di.FragmentCImpl
import app.di.FragmentComponentLookup
import app.di.SingletonCImpl
import app.di.ViewModelCImpl
import app.model.SensorType
import app.viewmodel.ViewModelFactories
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixrerex.solarcleaner.App
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.data.db.SensorDb
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import com.ixrerex.solarcleaner.ui.splash.SplashViewModel
import dagger.hilt.internal.GeneratedComponentManager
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
import screens.AdsBaseActivity

@RunWith(RobolectricTestRunner::class)
class SensorDbChainTest {

    @Test
    fun chainMakesSensorsViewModelOnTheRoomDatabase() {
        val app = RuntimeEnvironment.getApplication() as App
        val singleton = app.generatedComponent() as SingletonCImpl
        // Each create call returns a new view model that no ViewModelStore holds, so the second
        // one below has to load from the database again.
        val factory = ViewModelCImpl(singleton, ActivityRetainedCImpl(singleton)).viewModelFactory()

        // First run: the empty table is seeded with the eight calibration sensors.
        val first = factory.create(SensorsViewModel::class.java)
        val seeded = awaitSensors(first)
        assertEquals(8, seeded.size)
        assertTrue(seeded.none { it.calibrated })
        // The file exists once loading has run, so the rows live on disk rather than only in
        // memory.
        assertTrue(app.getDatabasePath("sensor_database").exists())

        // A calibration result is saved through the DAO; a new view model reads it back.
        first.updateSensor(SensorType.LIGHT, true)
        val dao = (singleton.sensorDbProvider.get() as SensorDb).sensorDao()
        val worker = Executors.newSingleThreadExecutor()
        var tries = 0
        // Polls up to 200 times, 10 ms apart, until the LIGHT row is calibrated, querying on the
        // worker thread rather than on the test's main thread; if it never turns true, the loop
        // just ends and the checks below fail.
        while (tries++ < 200 &&
            worker.submit<List<SensorModel>> { dao.loadAllSensors() }.get()
                .none { it.sensorType == SensorType.LIGHT && it.calibrated }
        ) Thread.sleep(10)
        val reloaded = awaitSensors(factory.create(SensorsViewModel::class.java))
        val light = reloaded.single { it.sensorType == SensorType.LIGHT }
        assertTrue(light.calibrated)
        // The saved date text has the shape two digits, slash, two digits, slash, four digits.
        assertTrue(light.data.matches(Regex("""\d\d/\d\d/\d{4}""")))
        assertEquals(8, reloaded.size)
        worker.shutdown()
        (singleton.sensorDbProvider.get() as SensorDb).close()
    }

    @Test
    fun activityAndFragmentFactoriesGoThroughTheChain() {
        val activity = Robolectric.buildActivity(ChainActivity::class.java).setup().get()
        // MainViewModel takes (Context, SensorDao): only the chain's factory can make it.
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        // The same instance comes back, since ViewModelProvider keeps it in the activity's store
        // and does not ask the factory again.
        assertTrue(viewModel === ViewModelProvider(activity)[MainViewModel::class.java])
        // An ad that is not ready: after 2 s the retry (ActionRunnable kind 1) answers false.
        viewModel.interstitialAd.value = MaxInterstitialAd("test", activity)
        // Stays null if the callback never runs, which the false check below tells apart from an
        // answer.
        var shown: Boolean? = null
        viewModel.showInterstitial(activity) { shown = it }
        // Advances the looper clock by two seconds, which runs the delayed retry without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(false, shown)

        val fragment = ChainFragment()
        // commitNow attaches the fragment synchronously, so its component can be looked up on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(fragment, "chain").commitNow()
        assertTrue(fragment.generatedComponent() is FragmentCImpl)
        // No assertion follows: the fragment factory only has to build SplashViewModel without
        // throwing.
        ViewModelProvider(fragment)[SplashViewModel::class.java]
    }

    class ChainActivity : AdsBaseActivity()

    // Shaped like the Hilt fragment bases: the component comes from the app's lookup.
    class ChainFragment : Fragment(), GeneratedComponentManager<Any> {
        private val lookup = FragmentComponentLookup(this)
        override fun generatedComponent(): Any = lookup.generatedComponent()
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Runs up to 500 rounds of draining the main looper, reading the sensors value and sleeping 10
     * ms; the first non-null list is returned, and about 5 s of sleeps without one fails the test.
     */
    private fun awaitSensors(viewModel: SensorsViewModel): List<SensorModel> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.sensors.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("sensors did not load")
    }
}
