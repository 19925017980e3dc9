/*
 * Tests the program's start under Robolectric: manifest entries, application setup, the splash,
 * the welcome screen, install-referrer handling, both notification-permission paths, and the
 * dashboard with its rate dialog. start is the shared path: it launches the splash with the
 * launcher intent and builds MainActivity from the intent the splash started. Repeated start calls
 * within one test are therefore separate launches against the same application, whose app_prefs
 * and postback_prefs carry state from one launch to the next. destination, navController, prefs
 * and acceptRules are also used by the other test classes.
 */
package com.veldarex.veldarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.veldarex.veldarex.app.MyApplication;
import com.veldarex.veldarex.notification.receiver.AutoStartReceiver;
import com.veldarex.veldarex.notification.service.AlarmNotificationService;
import com.veldarex.veldarex.ui.activity.MainActivity;
import com.veldarex.veldarex.ui.activity.SplashScreenActivity;

import dialog.RateAppDialog;

import java.util.List;

import ads.AdUnitConfig;
import mobileads.MobileAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The program's start, step by step, from the launcher activity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the splash, follows its intent into MainActivity and returns it, set up. */
    static MainActivity start() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Idling lets the splash run its posted work and start MainActivity; the splash must be
        // finishing by then, so it does not stay behind the new activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The id of the NavController's current destination, such as R.id.mainFragment, is how tests
     * tell which screen is showing.
     */
    static int destination(MainActivity main) {
        return navController(main).getCurrentDestination().getId();
    }

    static NavController navController(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The box is ticked first because the continue button starts disabled; idling lets the
     * navigation to mainFragment complete.
     */
    static void acceptRules(MainActivity main) {
        main.findViewById(R.id.check_box).performClick();
        main.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void manifestDeclaresLauncherServicesAndBootReceiver() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The launch intent must resolve to the splash, and the first BOOT_COMPLETED receiver in
        // the package must be AutoStartReceiver.
        Intent launcher = pm.getLaunchIntentForPackage("com.veldarex.veldarex");
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        List<ResolveInfo> boot = pm.queryBroadcastReceivers(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage("com.veldarex.veldarex"), 0);
        assertEquals(AutoStartReceiver.class.getName(), boot.get(0).activityInfo.name);
    }

    @Test
    public void applicationInitialisesAdsAndAdUnits() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Checks what the application set up at creation: six test device ids on the ad request
        // settings and the configured interstitial unit id.
        assertEquals(6, MobileAdsManager.getInstance().requestSettings.testDeviceIds.size());
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", AdUnitConfig.interstitialAdUnitId);
    }

    @Test
    public void splashWritesItsFlagsChecksConsentAndOpensMain() {
        // Even when built without a launcher intent, the splash writes both session flags, leaves
        // consent able to request ads, and starts MainActivity.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("IS_NEED_TO_SHOW_RATE_IN_THIS_SESSION", false));
        assertTrue(prefs().getBoolean("AB_TEST_OPTION", false));
        assertTrue(MyApplication.consentManager.consentState.canRequestAds());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartShowsWelcomeSchedulesJobAndAsksForNotifications() {
        MainActivity main = start();
        // A first start lands on welcomeFragment, schedules job 1005 with a minimum latency of 4 *
        // 60 * 60_000 ms (four hours), clears IS_FIRST_LAUNCH, and with no referrer service
        // registered sends no CID.
        assertEquals(R.id.welcomeFragment, destination(main));
        JobInfo job = ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1005);
        assertEquals(4 * 60 * 60_000L, job.getMinLatencyMillis());
        assertFalse(prefs().getBoolean("IS_FIRST_LAUNCH", true));
        assertFalse(main.getSharedPreferences("postback_prefs", Context.MODE_PRIVATE).getBoolean("IS_SENT_CID", false));
    }

    @Test
    public void installReferrerFromPlayStoreIsKeptOnce() {
        // The referrer binding is faked: the store package is installed, the bind intent resolves
        // to its service, and binding returns a stub whose reply carries install_referrer. reads
        // counts calls into the stub and is an array because the anonymous class may only capture
        // effectively final locals.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store);
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = store.getPackageName();
        playStore.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(playStore);
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.packageName = store.getPackageName();
        resolved.serviceInfo.name = store.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolved);
        int[] reads = {0};
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                reads[0]++;
                Bundle details = new Bundle();
                details.putString("install_referrer", "utm_source=ads&cid=abc123");
                return details;
            }
        });
        // The first start takes cid=abc123 into CID and sets IS_SENT_CID; the second start must
        // not query the service again, so reads stays at 1.
        start();
        SharedPreferences postback = app.getSharedPreferences("postback_prefs", Context.MODE_PRIVATE);
        assertTrue(postback.getBoolean("IS_SENT_CID", false));
        assertEquals("abc123", postback.getString("CID", null));
        start();
        assertEquals(1, reads[0]);
    }

    @Test
    public void laterStartWithNotificationsDeniedShowsDialogWhoseAgreeOpensSettings() {
        // The first start is the first launch; the second is a later start with POST_NOTIFICATIONS
        // not granted, which shows the dialog whose agree button opens the app-details settings
        // and closes it.
        start();
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree_button).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterStartWithNotificationsGrantedStartsReminderService() {
        // Granting POST_NOTIFICATIONS between the two starts makes the later start launch
        // AlarmNotificationService instead of showing the dialog.
        start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        start();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlarmNotificationService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void welcomeAcceptsRulesOpensMainAndNextStartSkipsIt() {
        MainActivity main = start();
        assertFalse(main.findViewById(R.id.continue_button).isEnabled());
        acceptRules(main);
        assertTrue(prefs().getBoolean("IS_ACCEPTED_RULES", false));
        assertEquals(R.id.mainFragment, destination(main));
        // A fresh launch after the rules are accepted goes straight to mainFragment.
        assertEquals(R.id.mainFragment, destination(start()));
    }

    @Test
    public void welcomePolicyTextOpensPrivacyPolicy() {
        MainActivity main = start();
        main.findViewById(R.id.policy_text).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The policy text must open a VIEW intent for the privacy_policy_url string.
        assertEquals(main.getString(R.string.privacy_policy_url), browser.getDataString());
    }

    @Test
    public void dashboardShowsStateAndRateDialogOncePerLaterSession() {
        MainActivity main = start();
        acceptRules(main);
        assertEquals(main.getString(R.string.text_status_scan),
                ((TextView) main.findViewById(R.id.status_text)).getText().toString());
        // The first session shows no rate dialog. The later start shows it, and once later_button
        // is pressed and home is reopened, the session does not show it again.
        assertNull(findRateDialog(main));

        MainActivity later = start();
        RateAppDialog rate = findRateDialog(later);
        rate.getDialog().findViewById(R.id.later_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(later, R.id.nav_host_fragment).navigate(R.id.action_global_mainFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findRateDialog(later));
    }

    /**
     * The dialog is looked up by tag in the child fragment manager of the primary navigation
     * fragment; the result is null when it is not shown.
     */
    static RateAppDialog findRateDialog(MainActivity main) {
        return (RateAppDialog) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentByTag("RateAppDialog");
    }

    @Test
    public void mapperBindsLayoutsByIdAndTag() {
        // Inflating fragment_main and binding it must give its generated binding class; the mapper
        // must turn a layout tag into its layout id and a BR id back into its name.
        Context context = RuntimeEnvironment.getApplication();
        View root = android.view.LayoutInflater.from(context).inflate(R.layout.fragment_main, null);
        assertTrue(DataBindingUtil.bind(root) instanceof databinding.FragmentMainBinding);
        assertEquals(R.layout.fragment_welcome,
                new DataBinderMapperImpl().getLayoutId("layout/fragment_welcome_0"));
        assertEquals("mainState", new DataBinderMapperImpl().convertBrIdToString(BR.mainState));
    }
}
