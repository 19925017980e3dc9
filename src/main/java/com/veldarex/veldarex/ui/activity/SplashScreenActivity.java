/*
 * Splash screen that reads the accepted-rules flag for the base splash flow, sets session flags
 * and gathers ad consent on every start; openNextScreen then opens MainActivity. Consent goes
 * through a fresh ConsentManager stored in MyApplication.consentManager, whose finish listener is
 * this screen. If the stored state already allows ad requests, consent is ready at once. Otherwise
 * an update task runs on the requester's executor and reports to the success or failure listener.
 */
package com.veldarex.veldarex.ui.activity;

import android.content.Context;
import android.content.Intent;

import baseui.BaseSplashActivity;
import baseui.SplashBackPressedCallback;
import baseui.SplashConsentListener;

import com.veldarex.veldarex.app.MyApplication;

import consentrequest.ConsentRequestSettings;

import consenttask.ConsentUpdateTask;

import helper.ConsentFailureListener;
import helper.ConsentSuccessListener;

import managers.ConsentManager;

import prefs.PreferencesHelper;

import userconsent.ConsentComponent;
import userconsent.ConsentRequester;
import userconsent.ConsentState;

public class SplashScreenActivity extends BaseSplashActivity {
    public PreferencesHelper preferencesProvider = new PreferencesHelper(this);
    /**
     * The callback is added to the back dispatcher only on the first start; the null check keeps
     * later starts from stacking more callbacks.
     */
    private SplashBackPressedCallback backPressedCallback;
    @Override
    public final void configureSplash() {
        isConfigured = true;
        // Reads false when the key has never been written.
        isAcceptedRules = preferencesProvider.getPreferences().getBoolean("IS_ACCEPTED_RULES", false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (backPressedCallback == null) {
            backPressedCallback = new SplashBackPressedCallback();
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }

        Context baseContext = getBaseContext();
        // Both flags are set to true on every start. Each apply() is a separate asynchronous
        // write. IS_FIRST_OPEN is not set here: it reads as true until the home screen clears it.
        baseContext.getSharedPreferences("app_prefs", MODE_PRIVATE).edit().putBoolean("IS_NEED_TO_SHOW_RATE_IN_THIS_SESSION", true)
                .apply();
        baseContext.getSharedPreferences("app_prefs", MODE_PRIVATE).edit().putBoolean("AB_TEST_OPTION", true).apply();

        ConsentManager previousManager = MyApplication.consentManager;
        ConsentManager consentManager = new ConsentManager();
        // Each start replaces the shared manager, so earlier listeners are no longer reachable
        // through MyApplication.
        MyApplication.consentManager = consentManager;

        consentManager.finishListener = new SplashConsentListener(this);
        ConsentRequestSettings.Builder builder = new ConsentRequestSettings.Builder();
        // The settings come from an unmodified builder.
        ConsentRequestSettings requestSettings = new ConsentRequestSettings(builder);

        consentManager.consentState = ConsentComponent.from(this).getConsentState();

        // When the stored state already allows ad requests, no update is requested.
        if (consentManager.consentState.canRequestAds()) {
            consentManager.onConsentReady(this);
        } else {
            ConsentState consentInfo = consentManager.consentState;
            ConsentSuccessListener successCallback = new ConsentSuccessListener(consentManager, this);
            ConsentFailureListener failureCallback = new ConsentFailureListener(consentManager, this);

            // Request a consent information update
            synchronized (consentInfo.lock) {
                // The flag is set under the state's lock before the task is queued.
                consentInfo.updateRequested = true;
            }

            ConsentRequester consentRequester = consentInfo.requester;
            consentRequester.executor.execute(new ConsentUpdateTask(consentRequester, this, requestSettings, successCallback, failureCallback, 1));
        }
    }

    @Override
    public final void openNextScreen() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
