/*
 * Hosts the app's single navigation graph and handles the work that spans screens: back-press
 * rules, routing to cleanup, sensor and info sections, and the checks for permissions to storage,
 * usage stats and notifications. In onCreate it sets up the view models and their LiveData
 * observers, then starts a remote config fetch and activate chain. It then gathers ad consent
 * before starting the AppLovin SDK, asks for the notification permission, and may offer a
 * once-a-day autostart dialog. Shared flags such as backPressedOnce, isNavigating and
 * freeToOpenFill link the back handling, openDashboard and the home screen's fill flow.
 */
package com.ixrerex.solarcleaner.ui

import callbacks.NavigationCallbacks
import callbacks.PermissionCallbacks

import configtasks.ConfigFetchContinuation

import referrer.InterstitialListener

import config.ActivateTask
import config.FetchSettingsBuilder
import config.FetchTask
import config.RemoteConfigProvider

import configfetch.ConfigFetcher
import continuations.ResultContinuation
import executors.ImmediateExecutor
import registry.LabConfigRegistry

import protection.AutostartManager as SectionList

import prefs.getFromSp
import prefs.saveToSp

import app.databinding.BaseSingleFrameBinding

import screens.AdsBaseActivity
import ads.listeners.ConsentAndAdCallbacks
import ads.listeners.ConsentDismissListener
import ads.listeners.ScanModeAction
import ads.listeners.MainActivityAction
import ads.listeners.NavigationLabelListener

import app.model.LockTarget
import app.model.CleanupType

import app.ui.actions.DeferredAction
import app.storage.StorageMonitor
import app.notification.ForegroundCompat
import app.ui.tasks.FileScanAction
import app.dialogs.PhotoInfoDialog
import app.review.ReviewHelper
import utils.toLogString

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.android.installreferrer.api.InstallReferrerClient
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.solarcleaner.BuildConfig
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.notification.NotificationService
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import pro.userx.UserX

/**
 * The activity that owns the nav_host fragment; every navigation method here looks up the
 * NavController from R.id.nav_host each time it is called.
 */
class MainActivity : AdsBaseActivity(), NavigationCallbacks, PermissionCallbacks {

    companion object {
        @JvmField
        val startIndex = 0

        // Replaces a static Typeface field with the given font resource
        @JvmStatic
        fun overrideFont(
            context: Context?,
            defaultFontNameToOverride: Int,
            customFontFileNameInAssets: String
        ) {
            // A null context makes the call a no-op, so callers need not check first.
            if (context == null)
                return
            try {
                // The field is looked up by name on Typeface; a name with no matching static field
                // throws and is only logged, so each call succeeds or fails on its own.
                val customFontTypeface =
                    ResourcesCompat.getFont(context, defaultFontNameToOverride)
                val defaultFontTypefaceField =
                    Typeface::class.java.getDeclaredField(customFontFileNameInAssets)
                defaultFontTypefaceField.isAccessible = true
                // Passing null as the receiver writes the static field, which every later user of
                // that Typeface constant in the process then shares.
                defaultFontTypefaceField[null] = customFontTypeface
            } catch (e: Exception) {
                Log.w("TAG", "overrideFont: " + e.toLogString())
            }
        }
    }

    /**
     * Activity-scoped; onCreate assigns it before any observer or navigation method reads it.
     */
    lateinit var viewModel: MainViewModel
    lateinit var analytics: FirebaseAnalytics
    /**
     * Set from outside this file; onResume navigates to it once and then clears it.
     */
    var pendingSection: LockTarget? = null
    /**
     * True for about one second after openDashboard; while set, onBackPressed skips the default
     * back handling so the dashboard navigation is not undone.
     */
    var isNavigating = false
    /**
     * One flag shared by the dashboard exit prompt and the return-to-dashboard prompt; each prompt
     * resets it after 2000 ms.
     */
    var backPressedOnce = false
    var consentInformation: ConsentInformation? = null
    var consentForm: ConsentForm? = null
    private lateinit var binding: BaseSingleFrameBinding

    /**
     * Settings here apply before any resource is read; applyOverrideConfiguration only works if
     * called before resources are first used.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        val configOverride: Configuration = Configuration(newBase.resources?.configuration)
        // Caps the font scale but never raises it. For example, a system scale of 1.3 becomes 1.1,
        // while 1.0 stays as it is.
        if (configOverride.fontScale >= 1.1f) // Max font scale
            configOverride.fontScale = 1.1f
        // These calls replace the process-wide Typeface constants, so views that ask for the
        // default, serif, monospace or bold faces get the bundled font instead.
        overrideFont(newBase, R.font.jost_variable_wght, "SERIF")
        overrideFont(newBase, R.font.jost_variable_wght, "DEFAULT")
        overrideFont(newBase, R.font.jost_variable_wght, "SANS_SERIF")
        overrideFont(newBase, R.font.jost_variable_wght, "NORMAL")
        overrideFont(newBase, R.font.jost_variable_wght_bold, "DEFAULT_BOLD")
        overrideFont(newBase, R.font.jost_variable_wght_bold, "BOLD")
        overrideFont(newBase, R.font.jost_variable_wght_bold, "BOLD_ITALIC")
        overrideFont(newBase, R.font.jost_variable_wght, "ITALIC")
        overrideFont(newBase, R.font.jost_variable_wght, "MONOSPACE")
        applyOverrideConfiguration(configOverride)
    }

    /**
     * Below Android 11 the legacy write permission decides; from Android 11 on, only all-files
     * access counts.
     */
    fun isStoragePermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            Environment.isExternalStorageManager()
        }
    }

    /**
     * The three when blocks run in order. A branch that returns ends the handling; the others fall
     * through to the next block and then to the default back action.
     */
    override fun onBackPressed() {
        val navHost = Navigation.findNavController(this, R.id.nav_host)
        when (navHost.currentDestination?.id) {
            // Back is swallowed entirely on these two destinations.
            R.id.element_list, R.id.action_save -> {

                return
            }

            R.id.dashboard -> {
                // A second press within 2 seconds closes the whole task via finishAffinity;
                // otherwise the first press only arms the flag and shows a toast.
                if (backPressedOnce) {
                    finishAffinity()
                } else {
                    backPressedOnce = true
                    Toast.makeText(this, "Click back button again to exit", Toast.LENGTH_SHORT)
                        .show()
                    Handler().postDelayed({
                        backPressedOnce = false
                    }, 2000)
                }
                return
            }

        }
        // Screens that return to the dashboard on a second back press
        val ids = setOf(
            R.id.elements_presence,
            R.id.elements_types,
            R.id.location
        );
        // Sensor screens ignore the back press
        val sensorIds = setOf(
            R.id.barometer,
            R.id.noise_level,
            R.id.light_level,
            R.id.altimeter,
            R.id.clock,
            R.id.incline_meter,
            R.id.compass,
            R.id.air_quality
        )

        when (navHost.currentDestination?.id) {
            in ids -> {
                if (backPressedOnce) {
                    openDashboard()
                } else {
                    backPressedOnce = true
                    Toast.makeText(
                        this,
                        "Click back button again to open dashboard screen",
                        Toast.LENGTH_SHORT
                    ).show()
                    Handler().postDelayed({
                        backPressedOnce = false
                    }, 2000)
                }
                return
            }

            in sensorIds -> {
                return
            }

            // If the screen was opened from the dashboard, handling falls through to the default
            // back action. Otherwise openDashboard runs and sets isNavigating, so the super call
            // below is skipped.
            R.id.information_main, R.id.elements_mixes, R.id.elements_settings, R.id.battery_main, R.id.battery_info -> {
                val previousDestinationId =
                    navHost.previousBackStackEntry?.destination?.id
                if (previousDestinationId == R.id.dashboard) {

                } else {
                    openDashboard()
                }
            }
        }

        when (navHost.currentDestination?.id) {
            // Scanning and progress screens keep the user in place until their work ends.
            R.id.scanning_photos, R.id.scanning_duplicate, R.id.progressFragment -> {
                Toast.makeText(
                    this,
                    "Please wait progress finish.",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        // Example: after openDashboard sets isNavigating, a back press within the next second
        // reaches this line with the flag true and does nothing more.
        if (!isNavigating) super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window flags are set before super.onCreate so the layout can extend under the system
        // bars from the first frame; a failure is only printed.
        try {
            window.decorView
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        val sensorsViewModel = ViewModelProvider(this).get(SensorsViewModel::class.java)


        binding = BaseSingleFrameBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this


        try {
            setContentView(binding.root)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The nav host is created only on a fresh start. On recreation the fragment manager
            // restores it, and adding another would duplicate it.
            if (savedInstanceState == null) NavHostFragment.create(R.navigation.main_nav).apply {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.nav_host, this)
                    .setPrimaryNavigationFragment(this)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Without a nav host no navigation here can work, so the activity closes.
            finish()
        }
        UserX.startSession()
        // screenName is registered only when non-empty.
        if (screenName.isNotEmpty()) UserX.addScreenName(screenName)


        // Both a loaded ad and a shown banner mark the interstitial as ready; nothing here ever
        // sets it back to false.
        viewModel.adLoadedLiveData.observe(this, Observer {
            if (it == true) {
                viewModel.isInterstitialReady.value = true
            }
        })
        // When true, the interstitial is shown and its completion callback opens the
        // duplicate-photo scan.
        viewModel.interstitialLiveData.observe(this, Observer { consentObtained ->
            if (consentObtained) {
                val navController =
                    Navigation.findNavController(this, R.id.nav_host)
                viewModel.showInterstitial(this) {
                    navController.navigate(R.id.scanning_photos, Bundle().apply {
                        putString("app_section", "DUPLICATE_PHOTO")
                    })
                }
            }
        })
        viewModel.bannerLiveData.observe(this, Observer {
            if (it) {
                this.viewModel.isInterstitialReady.value = true
            }
        })
        viewModel.errorLoading.observe(this, Observer {
            // Any load error drops the cached interstitial, so the next show must load again.
            this.viewModel.interstitialAd.value = null
        })
        viewModel.loadingAttempt.observe(this, Observer {
            Log.w("TAG", "failed: $it");
            // Example: attempt 1 only logs; at attempt 2 or later the scan opens without an ad.
            if (it >= 2) {
                val navController = Navigation.findNavController(this, R.id.nav_host)
                navController.navigate(R.id.scanning_photos, Bundle().apply {
                    putString("app_section", "DUPLICATE_PHOTO")
                })
            }

        })
        // Apply a one-hour minimum fetch interval, then fetch and activate the remote config
        val remoteConfig = LabConfigRegistry.getInstance()
            .get(RemoteConfigProvider::class.java).getDefaultConfig()
        val settingsBuilder = FetchSettingsBuilder()
        val defaultFetchInterval = ConfigFetcher.DEFAULT_FETCH_INTERVAL
        // One hour, in seconds; it is copied into a fresh builder that goes to FetchTask.
        settingsBuilder.minimumFetchInterval = 3600L
        val settings = FetchSettingsBuilder()
        settings.minimumFetchInterval = settingsBuilder.minimumFetchInterval
        val configExecutor = remoteConfig.executor
        Tasks.call(configExecutor, FetchTask(0, remoteConfig, settings))
        val fetcher = remoteConfig.fetchHandler
        val metadata = fetcher.metadata
        // The interval the fetch continuation uses comes from stored fetch metadata, falling back
        // to ConfigFetcher.DEFAULT_FETCH_INTERVAL when none is stored.
        val fetchInterval =
            metadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval)
        // A copy, so adding the fetch-type header leaves the fetcher's own header map unchanged.
        val headers = HashMap(fetcher.customHeaders)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        // Runs in order: read the cache, fetch if the interval allows it, pass through
        // ResultContinuation(5), then activate. The completion listener is tied to this activity,
        // and its toasts show only in debug builds.
        fetcher.configCache.get()
            .continueWithTask(fetcher.executor, ConfigFetchContinuation(fetcher, fetchInterval, headers))
            .onSuccessTask(ImmediateExecutor.INSTANCE, ResultContinuation(5))
            .onSuccessTask(configExecutor, ActivateTask(remoteConfig))
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful && BuildConfig.DEBUG) {
                    Toast.makeText(this, "Fetch Succeeded", Toast.LENGTH_SHORT).show()
                } else if (!task.isSuccessful && BuildConfig.DEBUG) {
                    Toast.makeText(this, "Fetch Failed", Toast.LENGTH_SHORT).show()
                }
            }
        // Each showing of the file manager counts the device's files per section anew.
        viewModel.fileManagerShown.observe(this, Observer { event ->
            if (event.getContentIfNotHandled() == true) filemanager.FileManagerHelper.loadAll(this, viewModel.files)
        })
        // A native-ad slot that took its ad asks for the next one; a finished interstitial for the next.
        viewModel.closeLiveData.observe(this, Observer(MainActivityAction(this, 5)::invoke))
        viewModel.adFinished.observe(this, Observer(MainActivityAction(this, 6)::invoke))
        // The rate-us dialog comes on the second time home is shown.
        viewModel.homeOpenCount.observe(this, Observer(MainActivityAction(this, 4)::invoke))
        val params = ConsentRequestParameters.Builder()
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Stored consent is reset while this flag reads true, with true as the default when the
        // key is missing.
        if (getFromSp(this, "ALPHA_FIRST_START_APP", true)) {
            consentInformation?.reset()
        }
        // When ads may already be requested, the SDK starts at once. Otherwise a consent update
        // runs first, and every one of its outcomes (form done, form error or request error) still
        // reaches initializeAppLovin.
        if (consentInformation?.canRequestAds() == true) {
            Log.w("TAG", "prepareAdmob: OK")
            initializeAppLovin()
        } else {
            Log.w("TAG", "prepareAdmob: NOT")
            // Marked ready before consent resolves, so screens waiting on this flag are not held
            // up by the consent flow.
            viewModel.isInterstitialReady.value = true
            consentInformation?.requestConsentInfoUpdate(this, params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                    if (consentInformation?.canRequestAds() == true) {
                        initializeAppLovin()
                    } else {
                        initializeAppLovin()
                    }
                }

            }) { requestConsentError: FormError? ->
                initializeAppLovin()
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 445 is matched in onRequestPermissionsResult, which starts the
                // service whatever the user chose.
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    445
                )
            } else {
                startNotificationService()
            }
        } else {
            startNotificationService()
        }
        val notificationId = intent.getIntExtra("notificationId", 0)
        // A missing extra gives id 0, so the cancel call always runs.
        NotificationManagerCompat.from(this).cancel(null, notificationId)
        // Time in milliseconds when the autostart dialog was last shown; it is saved only when the
        // dialog actually opens.
        val lastShown = getFromSp(this, "AUTOSTART")
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        val currentYear = calendar.get(Calendar.YEAR)

        val lastCalendar = Calendar.getInstance()
        lastCalendar.timeInMillis = lastShown
        val lastDay = lastCalendar.get(Calendar.DAY_OF_YEAR)
        val lastYear = lastCalendar.get(Calendar.YEAR)

        // Offer the autostart dialog at most once a day on brands that restrict background starts
        run autostart@{
            // Compares day of year and year. Example: last shown on day 40 and now day 41 of the
            // same year gives 1, so the dialog may run; the same day gives 0 and it is skipped. A
            // change of year always qualifies.
            if (currentDay - lastDay >= 1 || currentYear != lastYear) {
                val sections =
                    SectionList(this)
                // The list is emptied before DeferredAction receives this instance.
                sections.protectedApps.clear()
                val manufacturer = Build.BRAND.lowercase()
                // Only a fixed list of lower-cased brand names goes on to the app-op check; other
                // brands never see this dialog.
                if (manufacturer == "asus" || manufacturer == "xiaomi" || manufacturer == "poco" || manufacturer == "redmi" || manufacturer == "letv" || manufacturer == "honor" || manufacturer == "oppo" || manufacturer == "vivo" || manufacturer == "nokia" || manufacturer == "samsung" || manufacturer == "oneplus" || manufacturer == "realme") {
                    var os = 1
                    try {
                        val ops = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        val op = 10008
                        // checkOpNoThrow is called through reflection with an integer op code. An
                        // allowed result means the dialog is not needed.
                        os =
                            AppOpsManager::class.java
                                .getMethod(
                                    "checkOpNoThrow",
                                    Integer.TYPE,
                                    Integer.TYPE,
                                    String::class.java
                                )
                                .invoke(ops, op, Process.myUid(), packageName) as Int
                        if (os == AppOpsManager.MODE_ALLOWED) {
                            return@autostart
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If the reflective call throws, only these two brands still get the
                        // dialog; every other brand leaves the block.
                        if (Build.BRAND.lowercase() == "oppo" || Build.BRAND.lowercase() == "realme") {

                        } else {
                            return@autostart
                        }
                    }
                    // Saving before showing starts the one-day wait even if the user dismisses the
                    // dialog.
                    saveToSp(this, "AUTOSTART", System.currentTimeMillis())
                    PhotoInfoDialog(CleanupType.AUTOSTART, DeferredAction(sections, 2))
                        .show(supportFragmentManager, "TAG")
                }
            }
        }

        val utmHelper = StorageMonitor(this, 0)
        // The install referrer is queried only until the StorageMonitor preferences record IS_SENT
        // as true; InterstitialListener receives the client, the monitor and this activity.
        if (!utmHelper.postbackPreferences.getBoolean("IS_SENT", false)) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InterstitialListener(referrerClient, utmHelper, this))
        }
    }

    override fun onPause() {
        var navHost: NavController?
        try {
            // findNavController throws if the nav host is not yet attached; that case skips
            // removing the listener.
            navHost = Navigation.findNavController(this, R.id.nav_host)
        } catch (e: Exception) {
            e.printStackTrace()
            navHost = null
        }
        // Pairs with the add in onResume, so at most one registration of the same listener is
        // active while the activity is resumed.
        navHost?.removeOnDestinationChangedListener(destinationListener)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 445) {
            startNotificationService()
        }
    }

    override fun onResume() {
        super.onResume()
        // A section queued while paused is opened on return, then cleared so it opens only once.
        if (pendingSection != null) {
            navigateToSection(pendingSection!!)
        }
        pendingSection = null
        var navHost: NavController? = null
        try {
            navHost = Navigation.findNavController(this, R.id.nav_host)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        navHost?.addOnDestinationChangedListener(destinationListener)
    }

    /**
     * A single instance, so the add in onResume and the remove in onPause refer to the same
     * listener.
     */
    private val destinationListener: NavController.OnDestinationChangedListener =
        NavigationLabelListener(this)


    /**
     * From Android 10 the check goes through ForegroundCompat; earlier versions use the string op
     * name. Only MODE_ALLOWED counts, so MODE_DEFAULT or an error mode returns false.
     */
    fun hasUsageStatsPermission(): Boolean {
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundCompat.checkUsageStatsOp(
                appOps,
                Process.myUid(),
                packageName
            )
        } else {
            appOps.checkOpNoThrow(
                "android:get_usage_stats",
                Process.myUid(), packageName
            )
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    var screenName = ""
    /**
     * getAndSet lets the first caller win, so the several consent paths that call
     * initializeAppLovin start the SDK only once.
     */
    private val adsInitialized = AtomicBoolean(false)
    /**
     * Limits showConsentForm to one run per activity instance.
     */
    private val consentFormShown = AtomicBoolean(false)

    fun initializeAppLovin() {
        if (adsInitialized.getAndSet(true)) return
        val sdk = AppLovinSdk.getInstance(this)
        sdk.settings.setCreativeDebuggerEnabled(false)
        sdk.setMediationProvider(AppLovinMediationProvider.MAX)
        // After init, ConsentAndAdCallbacks handles the configuration; the mediation debugger
        // opens only in debug builds.
        sdk.initializeSdk { configuration: AppLovinSdkConfiguration? ->
            ConsentAndAdCallbacks(this, 0).onSdkInitialized(configuration)
            if (BuildConfig.DEBUG) {
                sdk.showMediationDebugger()
            }
        }
    }

    fun navigateToSensor(sensorModel: SensorModel) {
        val navController = Navigation.findNavController(this, R.id.nav_host)
        // The counter lives in the view model, so it survives rotation. Example: opens 1 and 2 go
        // straight through, open 3 shows an interstitial, and then 6, 9 and so on.
        val clickCount = ++viewModel.count
        // Every third sensor opened goes through an interstitial first
        if (clickCount % 3 == 0) {
            viewModel.showInterstitial(this) { FileScanAction(2, sensorModel, navController).invoke(it) }
        } else {
            // The same sensor screens as after an interstitial.
            FileScanAction(2, sensorModel, navController).invoke(false)
        }
    }

    @SuppressLint("LogNotTimber")
    fun observeViewModelNavigation() {
        val navController = Navigation.findNavController(this, R.id.nav_host)
        // The calibration result screen opens only from the interstitial's completion callback.
        viewModel.showInterstitial(this) {
            navController.navigate(R.id.sensorCalibrationResultFragment)
        }
    }

    /**
     * Same path as observeViewModelNavigation: interstitial first, then the result screen.
     */
    fun closeCalibration() = observeViewModelNavigation()

    // Asks to leave this app out of battery optimisation, so reminders keep running.
    fun requestForOptimization() {
        try {
            // Opens the system prompt for this package; if no activity can handle it, the failure
            // is only printed.
            startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Goes through navigateToSensor, so it also adds to the every-third interstitial count.
     */
    fun showCalibrationFailure(next: SensorModel) = navigateToSensor(next)

    /**
     * Each section first checks the permission it needs. Without it, an explanation dialog opens,
     * carrying a ScanModeAction tagged for that section; with it, the scan opens with the matching
     * app_section string.
     */
    fun navigateToSection(appSection: LockTarget) {
        val navHost =
            Navigation.findNavController(this, R.id.nav_host)
        when (appSection) {
            LockTarget.STORAGE, LockTarget.JUNK -> {
                if (!isStoragePermissionGranted()) {
                    // The visibility check does not stop the dialog here
                    supportFragmentManager.fragments.any { fragment ->
                        fragment is BottomSheetDialogFragment && fragment.isVisible
                    }
                    PhotoInfoDialog(CleanupType.STORAGE, ScanModeAction(this, 2))
                        .show(supportFragmentManager, "TAG")
                } else {
                    navHost.navigate(R.id.scanning_photos, Bundle().apply {
                        putString("app_section", "JUNK")
                    })
                }
            }

            LockTarget.MEMORY -> {
                if (!hasUsageStatsPermission()) {
                    // Returns early when any bottom sheet is already visible, so a second dialog
                    // does not stack on the first.
                    if (supportFragmentManager.fragments.any { fragment ->
                            fragment is BottomSheetDialogFragment && fragment.isVisible
                        }) {
                        return
                    }
                    PhotoInfoDialog(CleanupType.USAGE, ScanModeAction(this, 0))
                        .show(supportFragmentManager, "TAG")
                } else {
                    navHost.navigate(R.id.scanning_photos, Bundle().apply {
                        putString("app_section", "MEMORY")
                    })
                }
            }

            LockTarget.PHOTOS, LockTarget.DUPLICATE_PHOTO -> {
                if (!isStoragePermissionGranted()) {
                    // The visibility check does not stop the dialog here
                    supportFragmentManager.fragments.any { fragment ->
                        fragment is BottomSheetDialogFragment && fragment.isVisible
                    }
                    PhotoInfoDialog(CleanupType.STORAGE, ScanModeAction(this, 1))
                        .show(supportFragmentManager, "TAG")
                } else {
                    navHost.navigate(R.id.scanning_photos, Bundle().apply {
                        putString("app_section", "DUPLICATE_PHOTO")
                    })
                }
            }

            LockTarget.BATTERY -> {
                // ReviewHelper decides which battery screen opens.
                if (ReviewHelper.isEnabled()) {
                    navHost.navigate(R.id.battery_main)
                } else {
                    navHost.navigate(R.id.battery_info)
                }
            }

            LockTarget.DEVICE_INFO -> navHost.navigate(R.id.information_main)
            LockTarget.SENSORS -> navHost.navigate(R.id.sensorsFragment)
            LockTarget.APP_LOCK -> navHost.navigate(R.id.appLockFragment)
            else -> {}
        }
    }

    /**
     * Both paths use request code 123. Below Android 11 the two runtime storage permissions are
     * requested; from Android 11 on, the all-files-access settings screen opens.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                123
            )
        } else {
            try {
                // Opens the settings page for this package. If that page cannot be started, the
                // catch opens the general all-files-access list instead.
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + this.packageName)
                startActivityForResult(intent, 123)
            } catch (e: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                startActivityForResult(intent, 123)
            }
        }
    }

    fun openDashboard() {
        try {
            // Set before navigating so a back press arriving during the switch cannot also run the
            // default back action.
            isNavigating = true
            val navController = Navigation.findNavController(this, R.id.nav_host)
            navController.navigate(R.id.dashboard)
            // Cleared after one second on the main looper; it runs only when navigate did not
            // throw.
            Handler(Looper.getMainLooper()).postDelayed({
                isNavigating = false
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // HomeFragmentTypeA's scan opens the fill screen only while this is set; setupViews sets it
    // again each time that home's views are made.
    var freeToOpenFill = true

    fun setupViews() {
        freeToOpenFill = true
    }

    // The fill screen: the section of the first unprocessed problem, opened once per home view.
    fun openFillScreen() {
        // Picks the first card in the declaration order of CardType whose name is stored. Example:
        // if two stored names match, the one declared earlier wins. No match returns without
        // touching freeToOpenFill.
        val problems = prefs.PreferenceStore.getStringList(this, "UNPROCESSED_PROBLEMS")
        val card = model.CardType.entries.firstOrNull { it.name in problems } ?: return
        // The current screen is the primary navigation fragment of the nav host's child manager;
        // without one, nothing opens.
        val home = supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment ?: return
        // Cleared before the listener runs, so the fill screen opens only once per home view until
        // setupViews sets the flag again.
        freeToOpenFill = false
        listeners.WifiFragmentListener(home, 12).invoke(card)
    }

    // The unprocessed problems are the cards whose stored count in "alpha_settings" is above 0.
    fun refreshProblems() {
        val settings = prefs.PreferenceStore.preferences(this)
        // Rewrites the whole set each time. A card with a stored count of 3 is included; one at 0
        // or with no stored value is left out. openFillScreen reads this same key.
        settings.edit().putStringSet("UNPROCESSED_PROBLEMS",
            model.CardType.entries.filter { settings.getInt(it.name, 0) > 0 }.map { it.name }.toSet()).apply()
    }

    fun showConsentForm() {
        if (consentFormShown.getAndSet(true)) return
        // The interstitial is marked ready only when a form exists. Without a form, the SDK starts
        // directly instead.
        if (consentForm != null) viewModel.isInterstitialReady.value = true
        consentForm?.show(this, ConsentDismissListener(this))
            ?: run {
                initializeAppLovin()
            }
    }

    fun startNotificationService() {
        Log.w("TAG", "startNotificationService: ")
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Scans the running services for this class name and returns early if it is already
        // running, so the service is never started twice from here.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (NotificationService::class.java.name == service.service.className) {

                return
            }
        }
        try {
            // A failed start is logged and not rethrown, so callers such as onCreate carry on.
            startService(Intent(this, NotificationService::class.java))
        } catch (e: Exception) {
            Log.w("TAG", "startNotificationService: " + e.toLogString())
        }
    }

}
