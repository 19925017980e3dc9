package com.veldarex.veldarex.ui.activity;

import ads.AdUnitConfig;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.result.e;
import androidx.databinding.k_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import baseui.BaseMainActivity;
import baseui.NotificationPermissionCallback;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.notification.firebase.RemoteConfigSchedulerService;
import com.veldarex.veldarex.notification.receiver.AutoStartReceiver;
import com.veldarex.veldarex.notification.service.AlarmNotificationService;
import com.veldarex.veldarex.viewmodel.CacheViewModel;
import com.veldarex.veldarex.viewmodel.FirebaseConfigViewModel;

import compat.PermissionHelper;

import contract.RequestPermissionContract;

import databinding.DialogPermissionReqNotificationBinding;

import firebaseconfig.RemoteConfigClient;

import helper.PreferencesProvider;

import java.util.List;

import navigation.GlobalActionDirections;
import navigation.NavigationController;

import postback.PostbackReferrerListener;
import postback.ReferrerSetupCallback;

import referrer.ReferrerClient;

import referrerlog.ReferrerLogger;

import remoteconfig.RemoteConfigCompleteListener;

import utils.AppUtils;

/**
 * Order in onCreate: remote config fetch, cache size reset, config job, install referrer, then
 * layout, navigation and notification permission.
 */
public class MainActivity extends BaseMainActivity {
    public e permissionLauncher;
    public static final int defaultStatus = 0;
    public PreferencesProvider preferencesProvider;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseConfigViewModel firebaseConfigViewModel = new ViewModelProvider(this).get(FirebaseConfigViewModel.class);
        RemoteConfigClient remoteConfig = firebaseConfigViewModel.remoteConfig;
        Context context = firebaseConfigViewModel.context;
        int i = RemoteConfigSchedulerService.initialValue;
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigCompleteListener(remoteConfig, context));

        CacheViewModel cv = new ViewModelProvider(this).get(CacheViewModel.class);
        k_2 cacheSize = (k_2) cv.cacheInfo.size;
        if (0L != cacheSize.v) {
            cacheSize.v = 0L;
            cacheSize.c();
        }

        // 4 * 60 * 60_000 = 14,400,000 ms (4 hours). Scheduling cancels any pending job 1005
        // first.
        RemoteConfigSchedulerService.scheduleRemoteConfigJob(getApplicationContext(), 4 * 60 * 60_000L);

        // The whole referrer block is skipped once IS_SENT_CID is true in postback_prefs. The
        // label lets the SecurityException path leave the block early.
        PostbackReferrerListener installReferrerListener = new PostbackReferrerListener(this);
        // Connect to the Play Store install referrer service until the click id has been sent
        referrerSetup:
        {
            if (!getSharedPreferences("postback_prefs", MODE_PRIVATE).getBoolean("IS_SENT_CID", false)) {
                ReferrerClient referrerClient = new ReferrerClient(this);
                ReferrerSetupCallback setupCallback = new ReferrerSetupCallback(referrerClient, installReferrerListener);
                // As the log messages show, state 2 means connected, 1 connecting and 3 closed;
                // any other value starts a new setup. Result codes follow the logs: 0 connected, 1
                // bind blocked, 2 unavailable, 3 busy or closed, 4 no permission.
                int state = referrerClient.state;
                if (state == 2 && referrerClient.service != null && referrerClient.connection != null) {
                    ReferrerLogger.verbose("Service connection is valid. No need to re-initialize.");
                    setupCallback.onSetupFinished(0);
                } else if (state == 1) {
                    ReferrerLogger.warn("Client is already in the process of connecting to the service.");
                    setupCallback.onSetupFinished(3);
                } else if (state != 3) {
                    ReferrerLogger.verbose("Starting install referrer service setup.");
                    // The explicit component means only the Play Store package can answer this
                    // bind.
                    Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    intent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    List<ResolveInfo> services = referrerClient.appContext.getPackageManager().queryIntentServices(intent, 0);
                    ServiceInfo serviceInfo;
                    // Only the first resolved service is checked. An empty or null result counts
                    // as unavailable.
                    if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager packageManager = referrerClient.appContext.getPackageManager();
                            boolean compatible;
                            try {
                                // versionCode must be at least 80837300, matching the version in
                                // the warning text. A missing package counts as incompatible.
                                compatible = packageManager.getPackageInfo("com.android.vending",
                                        PackageManager.GET_META_DATA).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException ex) {
                                compatible = false;
                            }
                            if (compatible) {
                                Intent serviceIntent = new Intent(intent);
                                // The connection is stored on the client before binding, so the
                                // state-2 check on a later call can find it.
                                ReferrerClient.ReferrerServiceConnection connection = referrerClient.connection =
                                        referrerClient.new ReferrerServiceConnection(setupCallback);
                                boolean bound;
                                try {
                                    bound = referrerClient.appContext.bindService(serviceIntent, connection,
                                            Context.BIND_AUTO_CREATE);
                                } catch (SecurityException ex) {
                                    ReferrerLogger.warn("No permission to connect to service.");
                                    // Each failure path resets state to 0 so a later call can try
                                    // the setup again.
                                    referrerClient.state = 0;
                                    setupCallback.onSetupFinished(4);
                                    break referrerSetup;
                                }
                                // On success nothing is reported here; the result arrives through
                                // the service connection.
                                if (bound) {
                                    ReferrerLogger.verbose("Service was bonded successfully.");
                                } else {
                                    ReferrerLogger.warn("Connection to service is blocked.");
                                    referrerClient.state = 0;
                                    setupCallback.onSetupFinished(1);
                                }
                            } else {
                                ReferrerLogger.warn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                                referrerClient.state = 0;
                                setupCallback.onSetupFinished(2);
                            }
                        } else {
                            ReferrerLogger.warn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                            referrerClient.state = 0;
                            setupCallback.onSetupFinished(2);
                        }
                    } else {
                        referrerClient.state = 0;
                        ReferrerLogger.verbose("Install Referrer service unavailable on device.");
                        setupCallback.onSetupFinished(2);
                    }
                } else {
                    ReferrerLogger.warn("Client was already closed and can't be reused. Please create another instance.");
                    setupCallback.onSetupFinished(3);
                }
            }
        }

        // The layout must be set before the nav host fragment can be found by ID.
        setContentView(R.layout.activity_main);

        if (B().D(R.id.nav_host_fragment) instanceof NavHostFragment) {
            NavHostFragment navHostFragment = (NavHostFragment) B().D(R.id.nav_host_fragment);
            if (navHostFragment != null) {
                NavigationController navController = navHostFragment.r0;

                if (navController == null) {
                    throw new IllegalStateException("NavController is not available before onCreate()".toString());
                }

                // The same key is read by SplashScreenActivity. Users who have not accepted the
                // rules are sent to the welcome screen.
                boolean isAcceptedRules = preferencesProvider.getPreferences().getBoolean(
                        "IS_ACCEPTED_RULES", false
                );

                if (!isAcceptedRules) {
                    navController.navigate(R.id.action_global_welcomeFragment, new GlobalActionDirections(R.id.action_global_welcomeFragment).arguments, null);
                }
            }
        }

        // From Android 13 on, POST_NOTIFICATIONS is a runtime permission. On older versions the
        // background services start right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RequestPermissionContract contract = new RequestPermissionContract();
            NotificationPermissionCallback callback = new NotificationPermissionCallback(0, this);
            permissionLauncher = D.c(new StringBuilder("activity_rq#")
                    .append(C.getAndIncrement())
                    .toString(), this, contract, callback);

            // Defaults to true, so a fresh install counts as a first launch.
            boolean isFirstLaunch = preferencesProvider.getPreferences().getBoolean("IS_FIRST_LAUNCH", true);

            // The system prompt is requested once, and the flag is cleared at once whatever the
            // answer. Later launches take the check-or-dialog branch.
            if (isFirstLaunch) {
                permissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS);
                preferencesProvider.getPreferences()
                        .edit()
                        .putBoolean("IS_FIRST_LAUNCH", false)
                        .apply();
            } else {
                // If the permission is still denied, the dialog sends the user to the app's
                // settings page instead of prompting again.
                boolean isGranted = PermissionHelper.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                if (isGranted) startBackgroundServices();
                else {
                    final Dialog dialog = new Dialog(this);
                    LayoutInflater inflater = getLayoutInflater();

                    DialogPermissionReqNotificationBinding dialogPermissionRationaleBinding = DialogPermissionReqNotificationBinding.inflate(inflater, null, false);
                    dialog.setContentView(dialogPermissionRationaleBinding.getRoot());

                    dialogPermissionRationaleBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());

                    dialogPermissionRationaleBinding.agreeButton.setOnClickListener(v -> {
                        AppUtils.openAppDetail(MainActivity.this);
                        dialog.dismiss();
                    });

                    dialog.show();
                }
            }
        } else {
            startBackgroundServices();
        }
    }

    @Override
    public final void initAdUnitId() {
        adUnitId = AdUnitConfig.interstitialAdUnitId;
    }

    /**
     * Registers the boot receiver at runtime, turns on the notification bar, then starts the alarm
     * notification service.
     */
    public final void startBackgroundServices() {
        registerReceiver(new AutoStartReceiver(), new IntentFilter(Intent.ACTION_BOOT_COMPLETED));

        AppUtils.activateNotificationBar(this, true);

        startService(new Intent(this, AlarmNotificationService.class));
    }
}
