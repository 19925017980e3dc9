/*
 * Main screen whose onCreate starts a remote config fetch, zeroes the cached size, reschedules the
 * config job and reports the install referrer once. It also sends users who have not accepted the
 * rules to the welcome screen and settles notification permission. Background work starts through
 * startBackgroundServices in two cases: directly below Android 13, or on a later launch once
 * permission is granted. The first launch on Android 13+ only shows the system prompt, and the
 * registered callback receives the answer.
 */
package com.veldarex.veldarex.ui.activity;

import ads.AdUnitConfig;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import baseui.BaseMainActivity;
import baseui.NotificationPermissionCallback;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.notification.firebase.RemoteConfigSchedulerService;
import com.veldarex.veldarex.notification.receiver.AutoStartReceiver;
import com.veldarex.veldarex.notification.service.AlarmNotificationService;
import com.veldarex.veldarex.viewmodel.CacheViewModel;
import com.veldarex.veldarex.viewmodel.FirebaseConfigViewModel;
import com.veldarex.veldarex.viewmodel.ViewModelFactory;

import com.android.installreferrer.api.InstallReferrerClient;

import databinding.DialogPermissionReqNotificationBinding;

import firebaseconfig.RemoteConfigClient;

import postback.PostbackReferrerListener;
import postback.ReferrerSetupCallback;

import prefs.PreferencesHelper;

import remoteconfig.RemoteConfigCompleteListener;

import utils.AppUtils;

public class MainActivity extends BaseMainActivity {
    /**
     * This launcher is assigned only on Android 13 and later; on older versions it stays null.
     */
    public ActivityResultLauncher<String> permissionLauncher;
    public static final int defaultStatus = 0;
    /**
     * Read for the IS_ACCEPTED_RULES and IS_FIRST_LAUNCH flags; SplashScreenActivity also reads
     * IS_ACCEPTED_RULES.
     */
    public PreferencesHelper preferencesProvider = new PreferencesHelper(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory-built view model is scoped to this activity, so a configuration change
        // reuses the same instance and its config client.
        FirebaseConfigViewModel firebaseConfigViewModel = new ViewModelProvider(this, new ViewModelFactory(this)).get(FirebaseConfigViewModel.class);
        RemoteConfigClient remoteConfig = firebaseConfigViewModel.config;
        Context context = firebaseConfigViewModel.context;
        int i = RemoteConfigSchedulerService.initialValue;
        // The fetch runs asynchronously: the listener gets the same client and context when the
        // task completes, and onCreate carries on without waiting.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigCompleteListener(remoteConfig, context));

        CacheViewModel cv = new ViewModelProvider(this).get(CacheViewModel.class);
        ObservableLong cacheSize = cv.cache.value;
        if (0L != cacheSize.get()) {
            cacheSize.set(0L);
        }

        // 4 * 60 * 60_000 ms = 14,400,000 ms, a 4-hour minimum delay. The shared job is cancelled
        // first, so each creation of this activity restarts that 4-hour countdown.
        RemoteConfigSchedulerService.scheduleRemoteConfigJob(getApplicationContext(), 4 * 60 * 60_000L);

        // The whole referrer block is skipped once IS_SENT_CID is true in postback_prefs.
        PostbackReferrerListener installReferrerListener = new PostbackReferrerListener(this);
        // Connect to the Play Store install referrer service until the click id has been sent
        if (!getSharedPreferences("postback_prefs", MODE_PRIVATE).getBoolean("IS_SENT_CID", false)) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            ReferrerSetupCallback setupCallback = new ReferrerSetupCallback(referrerClient, installReferrerListener);
            // The connection is set up asynchronously, and setupCallback receives the setup result
            // together with the client and the listener.
            referrerClient.startConnection(setupCallback);
        }

        // The layout must be set first, because it creates the nav host fragment that is looked up
        // next.
        setContentView(R.layout.activity_main);

        if (getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof NavHostFragment) {
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (navHostFragment != null) {
                NavController navController = navHostFragment.getNavController();

                if (navController == null) {
                    throw new IllegalStateException("NavController is not available before onCreate()".toString());
                }

                // This defaults to false, so a fresh install is sent to the welcome screen until
                // something stores true.
                boolean isAcceptedRules = preferencesProvider.getPreferences().getBoolean(
                        "IS_ACCEPTED_RULES", false
                );

                if (!isAcceptedRules) {
                    navController.navigate(R.id.action_global_welcomeFragment, new ActionOnlyNavDirections(R.id.action_global_welcomeFragment).getArguments(), null);
                }
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (Tiramisu). Older
        // versions need no request and go straight to startBackgroundServices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            NotificationPermissionCallback callback = new NotificationPermissionCallback(0, this);
            // registerForActivityResult must be called before the activity is started, which
            // calling it in onCreate satisfies.
            permissionLauncher = registerForActivityResult(contract, callback);

            boolean isFirstLaunch = preferencesProvider.getPreferences().getBoolean("IS_FIRST_LAUNCH", true);

            if (isFirstLaunch) {
                // The flag is cleared right after launching, whatever the answer, so this code
                // asks only on the first launch. For example, launch 1 prompts, and launch 2 after
                // a denial shows the dialog below.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                preferencesProvider.getPreferences()
                        .edit()
                        .putBoolean("IS_FIRST_LAUNCH", false)
                        .apply();
            } else {
                boolean isGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                // If permission is granted on a later launch, services start at once. If it is
                // denied, the dialog's agree button opens the app's settings page and cancel just
                // closes the dialog, leaving services unstarted.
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
        // Copies the static id that MyApplication.initAdUnits assigns.
        adUnitId = AdUnitConfig.interstitialAdUnitId;
    }

    /**
     * Each call registers a new AutoStartReceiver for boot-completed broadcasts, turns on the
     * notification bar and starts AlarmNotificationService.
     */
    public final void startBackgroundServices() {
        registerReceiver(new AutoStartReceiver(), new IntentFilter(Intent.ACTION_BOOT_COMPLETED));

        AppUtils.activateNotificationBar(this, true);

        startService(new Intent(this, AlarmNotificationService.class));
    }
}
