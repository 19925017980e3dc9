/*
 * Launches MainActivity through Robolectric with different intents and stored preferences, then
 * checks where navigation lands, what survives recreate, what the back key does, which service
 * starts and what the home cards read from the simulated device. Every test builds a fresh
 * activity through start, which runs setup and then advances the main looper thirty seconds so
 * timed and posted work finishes. laterStart stores the first-start flag as false in
 * alpha_settings before launch, which sends the app straight home; tests that skip it see a first
 * start. Background loading is awaited by polling with sleepAndIdle.
 */
package com.ixrerex.solarcleaner.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.model.LockTarget;
import app.model.WidgetItem;
import com.ixrerex.solarcleaner.R;
import com.ixrerex.solarcleaner.ui.MainActivity;
import com.ixrerex.solarcleaner.ui.MainViewModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cleaner app's start (App, MainActivity, splash, intro, home) and its back key, run as Android would. */
@RunWith(RobolectricTestRunner.class)
public class CleanerStartTest {

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(30);
        return activity;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Advances the main looper's clock one second per step for the given number of seconds.
     */
    private static void idle(int seconds) {
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Gives background threads 100 ms of real time, then runs whatever they posted to the main
     * looper; the polling loops below repeat it.
     */
    private static void sleepAndIdle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int screen(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host).getCurrentDestination().getId();
    }

    /**
     * apply() writes to disk later but updates the in-memory preferences at once, so an activity
     * built right after sees the flag.
     */
    private static void laterStart() {
        RuntimeEnvironment.getApplication().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("ALPHA_FIRST_START_APP", false).apply();
    }

    @Test
    public void firstStartShowsTheIntroAndStartOpensHome() {
        MainActivity activity = start(launcher());
        assertEquals(R.id.introFragment, screen(activity));
        // The intro shows 100% once the thirty seconds idled in start have passed.
        assertEquals("100%", ((android.widget.TextView) activity.findViewById(R.id.progress_text)).getText().toString());

        activity.findViewById(R.id.intro_container).performClick();
        idle(3);
        assertEquals(R.id.dashboard, screen(activity));
        // The default of true means a missing key fails this check; only a stored false passes.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
                .getBoolean("ALPHA_FIRST_START_APP", true));
    }

    @Test
    public void laterStartGoesStraightHome() {
        laterStart();
        assertEquals(R.id.dashboard, screen(start(launcher())));
    }

    @Test
    public void theReminderServiceStartsOnceNotificationsAreAllowed() {
        // POST_NOTIFICATIONS is granted on the shadow application before launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        laterStart();
        start(launcher());
        // Takes the first service started since the test began and checks that it is the
        // notification service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.ixrerex.solarcleaner.notification.NotificationService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aRecreatedActivityKeepsItsScreenAndBackStack() {
        laterStart();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        idle(30);
        Navigation.findNavController(controller.get(), R.id.nav_host).navigate(R.id.sensorsFragment);
        idle(3);
        // Dialogs whose callbacks cannot be restored: re-created, they close.
        androidx.fragment.app.FragmentManager manager = controller.get().getSupportFragmentManager();
        // Each dialog is shown under a fixed tag so it can be looked up after recreate.
        new app.dialogs.PhotoInfoDialog(app.model.CleanupType.STORAGE, () -> null).show(manager, "sheet");
        new app.duplicates.DuplicatesSheet(() -> null).show(manager, "delete");
        new dialogs.PermissionDialog(model.PermissionType.LOCATION, granted -> kotlin.Unit.INSTANCE).show(manager, "permission");
        new com.ixrerex.solarcleaner.ui.applications.ConfigurationDialogFragment(
                new com.ixrerex.solarcleaner.ui.applications.App("com.example.chat", "Chat", null, 0L, 0L, true),
                filter -> kotlin.Unit.INSTANCE).show(manager, "configuration");
        idle(1);
        // Destroys the activity and builds a new one from its saved state.
        controller.recreate();
        idle(30);
        assertEquals(R.id.sensorsFragment, screen(controller.get()));
        // The old manager belongs to the destroyed activity, so it is fetched again from the new
        // one.
        manager = controller.get().getSupportFragmentManager();
        for (String tag : new String[] {"sheet", "delete", "permission", "configuration"}) {
            assertEquals(null, manager.findFragmentByTag(tag));
        }
        // The back stack survived: popping leaves sensors for the dashboard it was opened from.
        assertTrue(Navigation.findNavController(controller.get(), R.id.nav_host).popBackStack());
        assertEquals(R.id.dashboard, screen(controller.get()));
    }

    @Test
    public void notificationActionLandsOnItsSection() {
        laterStart();
        // The intent action alone selects the section opened at launch.
        assertEquals(R.id.sensorsFragment, screen(start(new Intent("SENSORS"))));
        assertEquals(R.id.appLockFragment, screen(start(new Intent("APP_LOCK"))));
    }

    @Test
    public void cpuLaunchAndTheProgressWifiSectionOpenTheWifiScreen() {
        com.ixrerex.solarcleaner.c13.C13Host.networkStats("");
        laterStart();
        assertEquals(R.id.wifiFragment, screen(start(new Intent("CPU"))));
        MainActivity activity = start(launcher());
        android.os.Bundle wifi = new android.os.Bundle();
        // The progress screen is given app_section WIFI in its arguments and, after ten idle
        // seconds, has moved on to the Wi-Fi screen.
        wifi.putString("app_section", "WIFI");
        Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.progressFragment, wifi);
        idle(10);
        assertEquals(R.id.wifiFragment, screen(activity));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheDashboard() {
        laterStart();
        MainActivity activity = start(launcher());
        activity.onBackPressed();
        // The first press only shows this toast and keeps the activity open.
        assertEquals("Click back button again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Three seconds later the first press has expired, so the next press counts as a new first
        // press and only the third finishes the activity.
        idle(3);
        activity.onBackPressed();
        assertFalse("the first press has expired", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsBlockedWhileAScanRuns() {
        laterStart();
        MainActivity activity = start(launcher());
        NavController nav = Navigation.findNavController(activity, R.id.nav_host);
        // Navigating by scanning_photos ends on the progress screen, where back is refused with a
        // toast.
        nav.navigate(R.id.scanning_photos);
        activity.onBackPressed();
        assertEquals(R.id.progressFragment, screen(activity));
        assertEquals("Please wait progress finish.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeCardsShowTheDevicesFigures() {
        // 8,000,000,000 bytes total and 2,000,000,000 free: the card reads 8.0GB, so the total is
        // divided by 1,000,000,000, and 75%, the used share (8 − 2) / 8.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8_000_000_000L;
        memory.availMem = 2_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        laterStart();
        MainActivity activity = start(launcher());
        MainViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(MainViewModel.class);
        // The sensor list and the cards load on background threads: once the list is read, home
        // loads its cards again (as a later visit does) and the test waits for them.
        com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel sensors =
                new androidx.lifecycle.ViewModelProvider(activity).get(com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel.class);
        // Polls up to 100 times, about ten seconds of real time, until the sensor list has a
        // value.
        for (int i = 0; i < 100 && sensors.getSensors().getValue() == null; i++) sleepAndIdle();
        activity.openDashboard();
        WidgetItem memoryCard = null;
        WidgetItem sensorsCard = null;
        // Waits until the sensors card exists and its progress text no longer begins with "null".
        for (int i = 0; i < 100 && (sensorsCard == null || sensorsCard.getProgressText().startsWith("null")); i++) {
            sleepAndIdle();
            for (WidgetItem item : viewModel.getAdItems().getValue()) {
                if (item.getSection() == LockTarget.MEMORY) memoryCard = item;
                if (item.getSection() == LockTarget.SENSORS) sensorsCard = item;
            }
        }
        assertEquals("8.0GB", memoryCard.getTitle());
        assertEquals("75%", memoryCard.getProgressText());
        // 0 of 8, since this test saves no calibration.
        assertEquals("0/8", sensorsCard.getProgressText());
    }
}
