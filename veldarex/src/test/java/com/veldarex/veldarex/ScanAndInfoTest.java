/*
 * Checks the home screen's flows once the rules are accepted: a timed scan that ends on the
 * cleaned screen, that screen's cards, the device-info screen, and where each home button leads.
 * Each test reaches the home screen through StartTest's start and acceptRules. It then clicks
 * views and advances the main looper's clock with idle, so delayed work falls due without real
 * waiting. destination reads the NavController's current destination to tell which screen is
 * showing. Cache files and stored visit times written before or during a test are the inputs the
 * screens react to.
 */
package com.veldarex.veldarex;

import static com.veldarex.veldarex.StartTest.destination;
import static com.veldarex.veldarex.StartTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.veldarex.veldarex.ui.activity.MainActivity;
import com.veldarex.veldarex.viewmodel.CacheViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Scan → cleaned result with its cards, device info, the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndInfoTest {

    /**
     * Returns MainActivity already past the welcome screen, so mainFragment is the current
     * destination.
     */
    static MainActivity home() {
        MainActivity main = StartTest.start();
        StartTest.acceptRules(main);
        return main;
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task that falls
     * due within them; the scan timing checks depend on this rather than on real time.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * One simulated second after each click lets navigation and short delays finish before the
     * caller looks at the screen.
     */
    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle(1);
    }

    /**
     * Parent folders are created first, then the given number of zero bytes is written, so the
     * file's length is exactly that number.
     */
    static void file(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void scanRunsEightSecondsThenCleanedShowsResultAndFreedCacheWhichResetsOnLeaving() throws Exception {
        MainActivity main = home();
        // Files of 1000 and 2000 bytes, one of them in a subfolder, add up to the 3000 bytes the
        // cleaned screen must report through Formatter.formatFileSize.
        file(new File(main.getCacheDir(), "thumbs/a.tmp"), 1000);
        file(new File(main.getCacheDir(), "b.log"), 2000);
        click(main, R.id.action_button);
        assertEquals(R.id.scanningFragment, destination(main));
        assertTrue(text(main, R.id.scanning_text).startsWith(main.getString(R.string.text_scanning)));
        // After 6 seconds the scan is still on screen; 2 more, 8 in all, reach the cleaned screen,
        // so the switch comes after 6 seconds and by 8.
        idle(6);
        assertEquals(R.id.scanningFragment, destination(main));
        idle(2);
        assertEquals(R.id.cleanedFragment, destination(main));
        assertEquals(main.getString(R.string.text_no_viruses_found), text(main, R.id.result_message));
        assertEquals(main.getString(R.string.text_cache_cleaned, Formatter.formatFileSize(main, 3000)),
                text(main, R.id.cache_size_text));
        // The cache directory itself remains but is emptied, including the thumbs subfolder.
        assertEquals(0, main.getCacheDir().listFiles().length);

        // Leaving the cleaned screen with back returns home, where the status reads cleaned and
        // the view model's cache value is reset to 0.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(1);
        assertEquals(R.id.mainFragment, destination(main));
        assertEquals(main.getString(R.string.text_status_cleaned), text(main, R.id.status_text));
        assertEquals(0, new ViewModelProvider(main).get(CacheViewModel.class).cache.value.get());
    }

    @Test
    public void cleanedCardsShowPerLastVisitAndOpenTheirScreens() {
        long now = System.currentTimeMillis();
        // PHONE_INFO_MS one minute ago hides the phone-info card, while TIPS_FOR_DELETING_MS two
        // days ago (2 * 86_400_000 ms) leaves the tips card shown; the other two cards have no
        // stored time and show as well.
        prefs().edit().putLong("PHONE_INFO_MS", now - 60_000L).putLong("TIPS_FOR_DELETING_MS", now - 2 * 86_400_000L).commit();
        MainActivity main = home();
        click(main, R.id.action_button);
        // Nine seconds is past the eight-second scan, so the cleaned screen and its cards are up.
        idle(9);
        assertEquals(View.GONE, main.findViewById(R.id.phone_info_card).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tips_card).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.apks_deleted_card).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.notification_card).getVisibility());

        // Each pair is a card's button and the destination it must open; popping back must return
        // to the cleaned screen before the next card is tried.
        int[][] cards = {{R.id.tips_button, R.id.applicationUsageFragment},
                {R.id.notification_button, R.id.applicationPermissionsFragment}, {R.id.apks_button, R.id.deviceMemoryFragment}};
        for (int[] card : cards) {
            click(main, card[0]);
            assertEquals(card[1], destination(main));
            StartTest.navController(main).popBackStack();
            idle(1);
            assertEquals(R.id.cleanedFragment, destination(main));
        }
        // the screens just opened are not offered again today
        assertEquals(View.GONE, main.findViewById(R.id.tips_card).getVisibility());
        // R.id.button on the cleaned screen leads back home.
        click(main, R.id.button);
        assertEquals(R.id.mainFragment, destination(main));
    }

    @Test
    public void deviceInfoShowsTheDevicesFiguresAndGoesBack() {
        // 6L << 30 is 6 GiB of RAM, expected back as formatShortFileSize of the same figure.
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        ram.totalMem = 6L << 30;
        MainActivity main = home();
        shadowOf(main.getSystemService(ActivityManager.class)).setMemoryInfo(ram);
        // Robolectric's StatFs shadow uses 4096-byte blocks, so 16 << 20 blocks give the (16L <<
        // 20) * 4096 bytes expected in the storage row.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 1 << 20, 1 << 20);
        click(main, R.id.phone_info_button);
        assertEquals(R.id.deviceInfoFragment, destination(main));
        View ramRow = main.findViewById(R.id.ram);
        assertEquals(main.getString(R.string.text_ram), ((TextView) ramRow.findViewById(R.id.title)).getText().toString());
        assertEquals(Formatter.formatShortFileSize(main, 6L << 30), ((TextView) ramRow.findViewById(R.id.value)).getText().toString());
        assertEquals(Formatter.formatFileSize(main, (16L << 20) * 4096),
                ((TextView) main.findViewById(R.id.storage).findViewById(R.id.value)).getText().toString());
        assertEquals(Build.VERSION.RELEASE,
                ((TextView) main.findViewById(R.id.android_version).findViewById(R.id.value)).getText().toString());
        String resolution = ((TextView) main.findViewById(R.id.resolution).findViewById(R.id.value)).getText().toString();
        assertEquals(main.getResources().getDisplayMetrics().widthPixels + " x "
                + main.getResources().getDisplayMetrics().heightPixels, resolution);
        // Opening this screen stores its visit time under PHONE_INFO_MS, the same key the cleaned
        // screen's phone-info card is decided by.
        assertTrue(prefs().getLong("PHONE_INFO_MS", 0L) > 0L);
        click(main, R.id.back_button);
        assertEquals(R.id.mainFragment, destination(main));
    }

    @Test
    public void everyHomeButtonOpensItsScreen() {
        MainActivity main = home();
        // Each pair is a home button and its destination; after popping back, mainFragment must be
        // current again before the next button is tried.
        int[][] buttons = {{R.id.action_button, R.id.scanningFragment}, {R.id.phone_info_button, R.id.deviceInfoFragment},
                {R.id.apks_button, R.id.deviceMemoryFragment}, {R.id.notification_button, R.id.applicationPermissionsFragment},
                {R.id.tips_button, R.id.applicationUsageFragment}};
        for (int[] button : buttons) {
            click(main, button[0]);
            assertEquals(button[1], destination(main));
            StartTest.navController(main).popBackStack();
            idle(1);
            assertEquals(R.id.mainFragment, destination(main));
        }
    }
}
