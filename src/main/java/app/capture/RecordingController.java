/*
 * Sets up and controls one analytics recording session for an Android app, from API key checks
 * through the event-writer thread, lifecycle tracking, video capture and teardown. init validates
 * the key and the stored account state and writes preferences. It then calls startSession, which
 * creates the event queue and its writer thread and installs the lifecycle tracker, and then
 * startVideoRecording, which needs the session flag that startSession sets. Touch events reach the
 * writer thread through eventQueue. stopRecording and onBackground take those pieces down again,
 * and a later startSession rebuilds the queue and thread.
 */
package app.capture;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.ActivityHelper;
import app.activity.RequestSerializer;
import app.capture.recording.EventBuffer;
import app.capture.recording.EventWriter;
import app.common.PreferenceStore;
import app.common.TaskRunnable;
import app.screenshot.InterstitialListener;
import pro.userx.DefaultConfigs;
import pro.userx.EventType;
import pro.userx.QueuedEvent;
import pro.userx.server.model.request.ClientConfigsRequest;
import pro.userx.server.model.request.ClientParamsRequest;
import pro.userx.server.model.response.VideoQuality;

/**
 * Most state lives in statics (instance, initialized, MapState, registeredViews), so every method
 * here acts on one process-wide session.
 */
public final class RecordingController implements EventSink {

  /**
   * Set to true by startScreenRecording and to false by stopScreenRecording; nothing else in this
   * class changes it.
   */
  public static final AtomicBoolean screenRecordingActive = new AtomicBoolean(false);

  public static RecordingController instance;
  public static WeakReference applicationRef;
  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Holds WeakReference entries, as unregisterView's casts show, so registered views can still be
   * garbage collected.
   */
  public static final Vector registeredViews = new Vector<>();

  public final AppConfig config;
  /**
   * Replaced in init; stopRecording and stopScreenRecording stop its time source and clear its
   * target.
   */
  public EventBuffer recorder;
  public final EventBuffer eventBuffer;
  public ApiJobScheduler apiService;
  /**
   * Created in startSession and interrupted by stopRecording; startSession starts a new one when
   * the old one is gone, interrupted or dead.
   */
  public Thread writerThread;
  /**
   * Capacity 1000 when created in startSession; stopRecording sets it to null, and after that
   * queueTouch drops events until the next startSession.
   */
  public ArrayBlockingQueue eventQueue;
  public final AtomicBoolean screenRecordingStopped;
  public final ActivityLifecycleTracker lifecycleCallbacks;
  public final SessionState state;

  /**
   * Returns early, with nothing started, on a malformed or empty key, an account still inside its
   * inactive window, or a repeat call. Otherwise it records the modes, reconciles the stored
   * preferences, starts the session and video, and registers memory and broadcast listeners.
   */
  public static void init(Application application, String apiKey, boolean manualMode, boolean triggerMode) {
    Log2.debug("Start initialization" +
      (manualMode ? ", manual mode" : "") +
      (triggerMode ? ", trigger mode" : ""));
    // Only the first 36 characters are checked, so a longer key passes when its prefix is a UUID
    // of version 3 or 4 with variant 8, 9, a or b. A null or empty key skips this test and is
    // caught by the next one.
    if (!TextUtils.isEmpty(apiKey) && (apiKey.length() < 36 || !apiKey.substring(0, 36).matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[34][0-9a-fA-F]{3}-[89ab][0-9a-fA-F]{3}-[0-9a-fA-F]{12}"))) {
      Log2.debug("ApiKey is not valid");
      return;
    }
    if (TextUtils.isEmpty(apiKey)) {
      Log2.warning("ApiKey is empty");
      return;
    }
    // Inactivity only counts while VERSION_CODE still holds the value that is stored again below.
    // For example, a time of 3600000 ms with a start of 1000 ms blocks init until the clock passes
    // 3601000 ms.
    if (Prefs.instance.prefs.getLong("ACCOUNT_INACTIVE_TIME", 0) > 0
      && Prefs.instance.prefs.getLong("VERSION_CODE", 0) == com.bumptech.glide.c.g(getApplication())) {
      long inactiveStartTime = Prefs.instance.prefs.getLong("ACCOUNT_INACTIVE_START_TIME", 0);
      if (Prefs.instance.prefs.getLong("ACCOUNT_INACTIVE_TIME", 0) + inactiveStartTime > System.currentTimeMillis()) {
        Log2.warning("The account is not active");
        return;
      }
    }
    // This is checked only after the key and account tests, so a rejected call never sets the flag
    // and a later call can still succeed.
    if (initialized.get()) {
      Log2.warning("UserX already initialized");
      return;
    }
    // A null application is resolved by reflection so that callers may pass null.
    if (application == null) {
      application = findCurrentApplication();
    }

    instance.apiService = new ApiJobScheduler(application);
    instance.recorder = new EventBuffer('\0', 27);

    SessionState sessionState = instance.state;
    ((AtomicBoolean) sessionState.manualMode).set(manualMode);

    SharedPreferences.Editor edited = Prefs.instance.prefs.edit();
    edited.putBoolean("LAST_INIT_IN_MANUAL_MODE", manualMode);
    edited.apply();
    ((AtomicBoolean) sessionState.triggerMode).set(triggerMode);
    // Set before the session starts, because startScreenRecording and the register methods do
    // nothing while it is false.
    initialized.set(true);
    // This comparison must run before VERSION_CODE is overwritten below. Otherwise an app update
    // would never be detected and the two permissions would not be reset.
    if (DefaultConfigs.isResetOnUpdateEnabled() == true && Prefs.instance.prefs.getLong("VERSION_CODE", 0) != com.bumptech.glide.c.g(getApplication())) {
      SharedPreferences.Editor edited1 = Prefs.instance.prefs.edit();
      edited1.putBoolean("ALLOW_RECORD_SESSION", true);
      edited1.apply();
      SharedPreferences.Editor edited2 = Prefs.instance.prefs.edit();
      edited2.putBoolean("ALLOW_SAVE_VIDEO", true);
      edited2.apply();
    }
    final long l = com.bumptech.glide.c.g(getApplication());
    SharedPreferences.Editor editor = Prefs.instance.prefs.edit();
    editor.putLong("VERSION_CODE", l);
    editor.apply();

    // Runs after the update reset, so packaged defaults take precedence over the reset value of
    // ALLOW_SAVE_VIDEO.
    if (DefaultConfigs.hasDefaults()) {
      Log2.info("UserX", "apply default configs");
      boolean defaltSaveVideoEnabled = DefaultConfigs.isSaveVideoEnabled();
      SharedPreferences.Editor edited8 = Prefs.instance.prefs.edit();
      edited8.putBoolean("ALLOW_SAVE_VIDEO", defaltSaveVideoEnabled);
      edited8.apply();
      boolean defaultManualRecordEnabled = DefaultConfigs.isManualVideoRecordEnabled();
      SharedPreferences.Editor edited7 = Prefs.instance.prefs.edit();
      edited7.putBoolean("MANUAL_VIDEO_RECORD_ENABLED", defaultManualRecordEnabled);
      edited7.apply();
    }
    // Order matters: startVideoRecording refuses to start unless startSession has set
    // state.sessionRecording.
    instance.startSession();
    instance.startVideoRecording();
    application.registerComponentCallbacks(new MemoryTrimListener(instance));
    instance.downloadConfigs();
    // Until this assignment, getApplication falls back to the reflection lookup.
    RecordingController.applicationRef = new WeakReference(application);
    AsyncTask.THREAD_POOL_EXECUTOR.execute(new TimeSyncRunnable(true));

    try {
      Context context = getApplication();
      Prefs.init(context);
      SharedPreferences.Editor edited11 = Prefs.instance.prefs.edit();
      edited11.putString("API_KEY", apiKey);
      edited11.apply();
      // Cancels any jobs pending under these three fixed ids.
      JobScheduler jobScheduler = (JobScheduler) instance.apiService.context.getSystemService("jobscheduler");
      jobScheduler.cancel(2147483147);
      jobScheduler.cancel(2147483146);
      jobScheduler.cancel(2147483145);
      IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
      // The same receiver class is built with 0 for the battery broadcast and 1 for the
      // connectivity broadcast.
      ConnectivityReceiver batteryReceiver = new ConnectivityReceiver(0);
      context.registerReceiver(batteryReceiver, intentFilter);

      IntentFilter intentFilter1 = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(1);
      context.registerReceiver(connectivityReceiver, intentFilter1);
      Log2.debug("End initialization");
      Analytics.logMessage("UserX.init end");
    } catch (Exception exception) {
      Log2.error("UserX", exception);
    }
  }

  /**
   * Does nothing when session recording is disallowed. Otherwise the parameter is logged in both
   * branches; the branch taken only decides whether a one-time flush happens.
   */
  public static void addClientParams(ClientParamsRequest request) {
    if (!isSessionRecordingAllowed()) {
      Log2.info("UserX", "addClientParams not allowed!");
      return;
    }
    Log2.info("UserX", "addClientParams: " + request.getFirstArg());
    Activity activity  = ActivityHelper.getCurrentActivity();
    if (!initialized.get() || activity == null) {
      Log2.info("UserEventsService", "write background event (firstArg: " + request.getFirstArg() + ")");
      Analytics.logClientParam(request.getFirstArg(), request.getSecondArg());
      // skipNotified makes the flush happen at most once, on the first parameter that arrives
      // before init or while no activity is current.
      if (!CaptureState.skipNotified.get()) {
        CaptureState.skipNotified.set(true);
        Analytics.flushEvents();
      }
      return;
    }
    Analytics.logClientParam(request.getFirstArg(), request.getSecondArg());
  }

  /**
   * With flag false, only capture and the writer thread stop. With flag true, the tracker, the
   * screenshot observer, the window callbacks, the sync timer, the frame metrics listener and the
   * lifecycle registration are torn down as well.
   */
  public static void stopRecording(boolean flag) {
    Log2.info("UserX", "stopRecording requested");
    if (instance == null) {
      return;
    }
    EventBuffer recorderSubject = instance.recorder;
    recorderSubject.getTrueTimeSource().stop();
    recorderSubject.target = null;
    Thread thread = instance.writerThread;
    // The queue is cleared and dropped only when a writer thread exists; with no thread the queue
    // is left as it is.
    if (thread != null) {
      thread.interrupt();
      ArrayBlockingQueue queue = instance.eventQueue;
      if (queue != null) {
        queue.clear();
        instance.eventQueue = null;
      }
    }
    if (flag) {
      ActivityLifecycleTracker lifecycleTracker = instance.lifecycleCallbacks;
      lifecycleTracker.isResumed = false;
      lifecycleTracker.callbacksInstalled = true;
      PreferenceStore.clear();

      // Unregistering is wrapped so that a failure here cannot stop the remaining teardown steps.
      try {
        InterstitialListener interstitialListener = lifecycleTracker.screenshotWatch;
        if (interstitialListener != null) {
          ScreenshotObserver observer = (ScreenshotObserver) interstitialListener.observer;
          ContentResolver resolver = (ContentResolver) interstitialListener.contentResolver;
          resolver.unregisterContentObserver(observer);
          lifecycleTracker.screenshotWatch = null;
        }
      } catch (Throwable throwable) {
        Log2.warn("UserXActivityLifecycleCallbacks", "Unable to unregister screenshot watcher! " + throwable.getMessage());
      }

      lifecycleTracker.removeWindowCallbacks();
      SyncTimer syncTimer = SyncTimer.getInstance();
      TimerTask timerTask = syncTimer.task;
      if (timerTask != null) {
        timerTask.cancel();
      }
      Timer timer = syncTimer.timer;
      if (timer != null) {
        timer.cancel();
      }
      lifecycleTracker.removeFrameMetricsListener(ActivityHelper.getCurrentActivity());
      Application application = findCurrentApplication();
      if (application != null) {
        application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
      }
    }
  }

  /**
   * A missing ALLOW_RECORD_SESSION counts as allowed, but any non-zero ACCOUNT_INACTIVE_TIME
   * blocks recording.
   */
  public static boolean isSessionRecordingAllowed() {
    if (!Prefs.instance.prefs.getBoolean("ALLOW_RECORD_SESSION", true)) {
      return false;
    }
    return Prefs.instance.prefs.getLong("ACCOUNT_INACTIVE_TIME", 0) == 0;
  }

  static {
    // Runs once at class load, before init can run, so Prefs.instance is ready for init's first
    // checks; exceptions are printed and swallowed.
    try {
      Prefs.init(getApplication());
      DefaultConfigs.load(getApplication());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The default AppConfig is built only once and shared through AppConfig.defaultConfig by every
   * instance.
   */
  public RecordingController() {
    if (AppConfig.defaultConfig == null) {
      AppConfig config = new AppConfig();
      config.sessionRecordingEnabled = true;
      config.screenRecordingEnabled = true;
      config.analyticsEnabled = true;
      config.crashlyticsEnabled = true;
      config.videoQuality = VideoQuality.LOW;
      // 100 MiB, that is 100 × 1024 × 1024 bytes.
      config.maxVideoSizeBytes = 104857600L;
      config.minSessionDurationMs = 0L;
      config.fps = 0;
      config.debugEnabled = false;
      config.sessionTimeoutMs = -1L;
      config.triggerModeAllowed = false;
      config.manualVideoRecordEnabled = true;
      config.saveVideoEnabled = true;
      config.gaEnabled = false;
      config.screensCompareDisabled = false;
      config.frameMetricsEnabled = false;
      config.thirdPartyIdsEnabled = false;
      config.sessionRecordingStartEnabled = true;
      config.frameTimeoutMs = 150L;
      AppConfig.defaultConfig = config;
    }
    config = AppConfig.defaultConfig;
    screenRecordingStopped = new AtomicBoolean(false);
    lifecycleCallbacks = new ActivityLifecycleTracker();
    state = new SessionState();
    // Its target is cast to a ThreadPoolExecutor in onBackground to run the trim-memory upload.
    eventBuffer = new EventBuffer(10);
  }

  // Looks up the running Application through ActivityThread by reflection
  public static Application findCurrentApplication() {
    Application application = null;
    try {
      Class clazz = ClassLookup.findClass("android.app.ActivityThread");
      Method currentApplication = clazz.getMethod("currentApplication");
      application = (Application)currentApplication.invoke(null);
    } catch (Exception exception) {
    }
    return application;
  }

  /**
   * Prefers the application that init saved and falls back to reflection when none was saved or
   * the reference was cleared; either path can return null.
   */
  public static Application getApplication() {
    Reference applicationReference = applicationRef;
    if (applicationReference != null && applicationRef.get() != null) {
      return (Application)applicationRef.get();
    }
    return findCurrentApplication();
  }

  /**
   * Takes effect only in non-manual mode after init, with manual video recording enabled in Prefs.
   * Even then startVideoRecording can still refuse to start.
   */
  public final void startScreenRecording() {
    Log2.info("UserX", "startScreenRecording requested");
    if (((AtomicBoolean) state.manualMode).get()) {
      Log2.info("UserX", "Manual video recording not allowed in manual session mode");
      return;
    }
    if (!initialized.get()) {
      return;
    }
    if (instance == null) {
      return;
    }
    if (Prefs.isManualVideoRecordEnabled()) {
      Analytics.logFunnel("MANUAL_VIDEO_RECORDING", "action", "START");
      Log2.info("UserX", "startScreenRecording applied");
      screenRecordingStopped.set(false);
      screenRecordingActive.set(true);
      startVideoRecording();
    }
  }

  /**
   * The flag only decides whether the STOP funnel event is logged; the stop itself happens either
   * way.
   */
  public final void stopScreenRecording(boolean flag) {
    Log2.info("UserX", "stopScreenRecording requested");
    if (((AtomicBoolean) state.manualMode).get()) {
      Log2.info("UserX", "Manual video recording not allowed in manual session mode");
      return;
    }
    if (!initialized.get()) {
      return;
    }
    if (instance == null) {
      return;
    }
    if (Prefs.isManualVideoRecordEnabled()) {
      EventBuffer recorderSubject = recorder;
      recorderSubject.getTrueTimeSource().stop();
      recorderSubject.target = null;
      screenRecordingStopped.set(true);
      screenRecordingActive.set(false);
      Log2.info("UserX", "stopScreenRecording applied");
      if (flag) {
        Analytics.logFunnel("MANUAL_VIDEO_RECORDING", "action", "STOP");
      }
    }
  }

  /**
   * put blocks the caller while the 1000-slot queue is full. When the queue is null, after
   * stopRecording or before startSession, the event is dropped.
   */
  public final void queueTouch(ViewNode viewNode, NativeViewInfo nativeView, GestureType gestureType) throws InterruptedException {
    if (eventQueue != null) {
      eventQueue.put(new QueuedEvent(EventType.TOUCH, gestureType, viewNode, nativeView));
    }
  }

  /**
   * Builds a single log message for whichever case applies; the recorder's time source is started
   * only in the success case.
   */
  public final void startVideoRecording() {
    String logMessage;
    if (!((AtomicBoolean) state.sessionRecording).get()) {
      logMessage = "Unable to start video recording without session recording!";
    } else {
      AtomicBoolean manualModeFlag = (AtomicBoolean) state.manualMode;
      // Traced by case: when recording is allowed and the mode is not manual, the first operand is
      // false and recording continues. When recording is not allowed, both operands are true and
      // it is refused. When recording is allowed in manual mode, it is refused unless
      // manualStartAccepted is set.
      if ((manualModeFlag.get() || !isSessionRecordingAllowed()) &&
        (!isSessionRecordingAllowed() ||
          !manualModeFlag.get() ||
          !manualModeFlag.get() ||
          !((AtomicBoolean) state.manualStartAccepted).get())) {
        logMessage = "video recording not allowed: session recording not allowed or manual start event not accepted";
      } else if (SessionState.isScreenRecordingAllowed()) {
        recorder.getTrueTimeSource().start();
        logMessage = "video recording started";
      } else {
        logMessage = "video recording not allowed: allowScreenRecording is false";
      }
    }
    Log2.info("UserX", logMessage);
  }

  /**
   * Sends the config request through apiService as an ACTION/REQUEST map. A null context or a
   * serialization failure is logged, and nothing is scheduled.
   */
  public final void downloadConfigs() {
    Context context = apiService.context;
    if (context == null) {
      Analytics.logMessage("DownloadConfigs: empty context");
      Log2.info("ApiService", "requested DownloadConfigs with empty context! Exit.");
      return;
    }
    Analytics.logMessage("DownloadConfigs: start");
    Log2.info("ApiService", "Initiated configs download");
    try {
      String json = RequestSerializer.toJson(new ClientConfigsRequest(context));
      HashMap hashMap = new HashMap();
      hashMap.put("ACTION", "REQUEST_CONFIGS");
      hashMap.put("REQUEST", json);
      ApiJobScheduler jobScheduler = apiService;
      jobScheduler.callApiSafely(hashMap, false, 2147483147);
    } catch (Exception exception) {
      Log2.error("ApiService", exception);
    }
  }

  /**
   * Applies the same gate as startVideoRecording. It returns false when recording is disallowed,
   * or in manual mode before manualStartAccepted is set, and true once the session pieces are
   * running.
   */
  public final boolean startSession() {
    if (((AtomicBoolean) state.manualMode).get() || !isSessionRecordingAllowed()) {
      if (!isSessionRecordingAllowed()) {
        Log2.info("UserX", "tracking session not allowed");
        return false;
      }
      AtomicBoolean manualModeFlag = (AtomicBoolean) state.manualMode;
      if (!manualModeFlag.get() || !manualModeFlag.get() || !((AtomicBoolean) state.manualStartAccepted).get()) {
        Log2.info("UserX", "tracking session not allowed");
        return false;
      }
    }
    ((AtomicBoolean) state.sessionRecording).set(true);
    // An existing queue is reused, so events queued before a restart are kept.
    if (eventQueue == null) {
      eventQueue = new ArrayBlockingQueue(1000);
    }
    if (writerThread == null || writerThread.isInterrupted() || !writerThread.isAlive()) {
      writerThread = new Thread(new EventWriter(eventQueue));
      writerThread.start();
    }
    Application application = findCurrentApplication();
    ActivityLifecycleTracker lifecycleTracker = lifecycleCallbacks;
    // Unregistering first means repeated startSession calls leave exactly one registration of the
    // tracker.
    application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
    lifecycleCallbacks.callbacksInstalled = false;
    application.registerActivityLifecycleCallbacks(lifecycleTracker);
    boolean flag = config.frameMetricsEnabled;
    // The frame metrics listener is replaced on API 24 and above only, after the old one is
    // detached from the current activity.
    if (Build.VERSION.SDK_INT >= 24) {
      lifecycleTracker.removeFrameMetricsListener(ActivityHelper.getCurrentActivity());
      lifecycleTracker.frameMetricsListener = new SessionTimeoutTask(flag);
    }
    Activity activity = ActivityHelper.getCurrentActivity();
    // Replays the resume for an activity already on screen, because the newly registered callbacks
    // missed its real onActivityResumed.
    if (!lifecycleTracker.isResumed && activity != null) {
      lifecycleTracker.onActivityResumed(activity);
    }
    Log2.info("UserX", "tracking session started");
    return true;
  }

  /**
   * mapRef is stored before validation, and isGoogleMap is cleared first. It becomes true only
   * when the map's class name is GoogleMap and the fragment is a SupportMapFragment instance.
   */
  public final void registerSupportMapFragment(Object supportMapFragment, Object googleMap) {
    if (!initialized.get()) {
      return;
    }
    MapState.mapRef = googleMap != null ? new WeakReference(googleMap) : null;
    MapState.isGoogleMap = false;
    if (supportMapFragment != null && MapState.mapRef != null && MapState.mapRef.get() != null) {
      Class clsMapType = MapState.mapRef.get().getClass();
      Class supportMapFragmentClass = ClassLookup.findClass("com.google.android.gms.maps.SupportMapFragment");
      if (clsMapType.getName().equals("com.google.android.gms.maps.GoogleMap") && supportMapFragmentClass != null && supportMapFragmentClass.isInstance(supportMapFragment)) {
        MapState.isGoogleMap = true;
        MapState.supportMapFragment = new WeakReference(supportMapFragment);
        return;
      }
      Log2.warning("googleMap must be of type GoogleMap or supportMapFragment must be of type SupportMapFragment");
      return;
    }
    Log2.warning("supportMapFragment is null or googleMap is null");
  }

  /**
   * Called with a memory trim level. At level 20 (TRIM_MEMORY_UI_HIDDEN) or above, it stops
   * capture without full teardown, drops cached screenshots and view references, and then uploads.
   */
  public final void onBackground(int level) {
    Log2.info("UserX", "onGoToBackground, memoryLevel: " + level);
    // Read before stopRecording so the upload choice reflects events pending at the time of the
    // trim.
    boolean hasEvents = Analytics.pendingCount.get() > 0;
    if (hasEvents) {
      Analytics.logFunnel("ON_TRIM_MEMORY", "level", String.valueOf(level));
    }
    Application application = getApplication();
    if (application != null && level >= 20) {
      stopRecording(false);
      ScreenshotUtils.cachedMainBitmap = null;
      ScreenshotUtils.cachedPixelCopyBitmap = null;
      ScreenshotUtils.userDefinedSurfaceViews.clear();
      MapState.currentMapHolder = null;
      MapState.mapLayer = null;
      ActivityRoot resumedActivity = ActivityHelper.resumedActivity;
      if (resumedActivity != null) {
        resumedActivity.rootView = null;
      }
      ScreenTitles.currentTitle = null;
      // With pending events, the session upload runs on eventBuffer's executor; with none, only
      // the video upload is attempted, and its failures are logged.
      if (hasEvents) {
        TaskRunnable trimMemoryTask = new TaskRunnable(6, this, false, application);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) eventBuffer.target;
        executor.execute(trimMemoryTask);
      } else {
        Log2.info("UserX", "trimMemory with empty stream, upload session ignored");
        Log2.info("UserX", "trying to upload video only");
        try {
          apiService.uploadSession(null, true);
        } catch (Exception exception) {
          Log2.error("UserX", exception);
        }
      }
    }
  }

  /**
   * Unlike the other register methods, this one does not check initialized. It stores the id, the
   * flag and a weak reference only when the object is a MapView instance.
   */
  public final void registerYandexMapView(Object yandexMapObject, long registrationId, boolean flag) {
    Class yandexMapViewClass = ClassLookup.findClass("com.yandex.mapkit.mapview.MapView");
    if (yandexMapViewClass == null || !yandexMapViewClass.isInstance(yandexMapObject)) {
      Log2.warning("yandexMapView must be of type MapView");
      return;
    }
    MapState.yandexMapId.set(registrationId);
    MapState.yandexFlag.set(flag);
    MapState.yandexMapView = new WeakReference(yandexMapObject);
  }

  /**
   * Before init, only the latest title is held as pendingTitle, because each call overwrites the
   * previous one.
   */
  public final void registerScreen(String title) {
    if (!initialized.get()) {
      Log2.info("UserX", "Screen registration holded, UserX not initialed or no valid activity. Title: " + title);
      ScreenTitles.pendingTitle = title;
      return;
    }
    ScreenTitles.register(title);
  }

  public final void registerGoogleMapView(Object googleMapView, long registrationId) {
    if (!initialized.get()) {
      return;
    }
    MapState.registrationId = registrationId;
    MapState.isGoogleMap = false;
    Class googleMapViewClass = ClassLookup.findClass("com.google.android.gms.maps.MapView");
    if (googleMapViewClass == null || !googleMapViewClass.isInstance(googleMapView)) {
      Log2.warning("googleMapView must be of type MapView");
      return;
    }
    // The GoogleMap is read from the view's "map" field; isGoogleMap becomes true only when that
    // read yields a non-null value.
    Object googleMap = ClassLookup.getFieldValue("map", googleMapView);
    MapState.mapRef = new WeakReference(googleMap);
    if (MapState.mapRef.get() != null) {
      MapState.isGoogleMap = true;
      MapState.googleMapView = new WeakReference(googleMapView);
    }
  }

  public final void registerGoogleMap(int containerId, long registrationId, Object googleMap) {
    if (!initialized.get()) {
      return;
    }
    MapState.containerId = containerId;
    MapState.mapRef = googleMap != null ? new WeakReference(googleMap) : null;
    MapState.registrationId = registrationId;
    MapState.isGoogleMap = false;
    String logMessage;
    // A container id of -1 or below, or a null map, is rejected, and isGoogleMap stays false.
    if (containerId <= -1 || MapState.mapRef == null || MapState.mapRef.get() == null) {
      logMessage = "containerId is not valid or googleMap is null";
    } else {
      Class mapType = MapState.mapRef.get().getClass();
      if (mapType.getName().equals("com.google.android.gms.maps.GoogleMap")) {
        MapState.isGoogleMap = true;
        return;
      }
      logMessage = "googleMap must be of type GoogleMap";
    }
    Log2.warning(logMessage);
  }

  /**
   * Removes every entry whose referent is the given view (compared by identity) or has already
   * been collected, so cleared references are pruned as a side effect.
   */
  public final void unregisterView(View view) {
    if (!initialized.get()) {
      return;
    }
    Iterator iterator = registeredViews.iterator();
    while (iterator.hasNext()) {
      WeakReference ref = (WeakReference) iterator.next();
      View vt = (View) ref.get();
      if (vt == null || vt == view) {
        iterator.remove();
      }
    }
  }

}
