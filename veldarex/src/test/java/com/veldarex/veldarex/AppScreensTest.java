/*
 * Robolectric tests that drive the app usage, app permissions and device storage screens from the
 * home screen. Shared helpers first install fake apps with usage buckets, sizes and permissions,
 * and then set the usage-stats app-op. Each test installs its apps before home() so the screens
 * load them. Before tapping a row, each test drains any activity already started, so the next
 * started intent is the one the tap produced.
 */
package com.veldarex.veldarex;

import static com.veldarex.veldarex.ScanAndInfoTest.click;
import static com.veldarex.veldarex.ScanAndInfoTest.file;
import static com.veldarex.veldarex.ScanAndInfoTest.home;
import static com.veldarex.veldarex.ScanAndInfoTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldarex.veldarex.ui.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

/** App usage (with the usage access dialog), app permissions, device storage. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /** Installs an app with its foreground minutes today, its size (MB) and requested permissions. */
    static void app(String pkg, String label, long minutes, long mb, String... permissions) {
        // Installs a package in the shadow package manager and gives it one daily usage bucket and
        // one storage-stats entry.
        Application context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // An app with no permissions gets null, which the permissions load skips.
        info.requestedPermissions = permissions.length == 0 ? null : permissions;
        shadowOf(context.getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        // A bucket that ends one minute ago, well inside the 30-day window, with the given
        // foreground minutes.
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 3_600_000L)
                        .setLastTimeStamp(now - 60_000L).setTotalTimeInForeground(minutes * 60_000L).build());
        StorageStats stats = new StorageStats();
        // Sets the code size in bytes; mb << 20 multiplies by 1 048 576, so 120 becomes 125 829
        // 120.
        ReflectionHelpers.setField(stats, "codeBytes", mb << 20);
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /**
     * Sets the usage-stats app-op for this app's uid, which UsageAccessCallback reads.
     */
    static void usageAccess(int mode) {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    /**
     * Reads the text of a view inside a laid-out list row; the row must already be a child of the
     * list.
     */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row and returns the activity it started, or null if it started none.
     */
    static Intent tapRow(MainActivity main, RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void usageAsksForAccessThenListsAppsLeastUsedFirstAndOpensDetails() {
        // Chat is used for 45 minutes and Maps for 5, so Maps should be listed first.
        app("com.example.chat", "Chat", 45, 1);
        app("com.example.maps", "Maps", 5, 1);
        // MODE_DEFAULT is not MODE_ALLOWED, so the screen starts empty and shows the access
        // dialog.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        MainActivity main = home();
        click(main, R.id.tips_button);
        assertEquals(R.id.applicationUsageFragment, StartTest.destination(main));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(0, list.getChildCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.provide_button).performClick();
        idle(1);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        // The result is RESULT_CANCELED, yet the list loads, because the callback looks only at
        // the app-op, which is now allowed.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle(1);
        assertEquals(2, list.getChildCount());
        assertEquals("Maps", row(list, 0, R.id.name));
        assertEquals("Chat", row(list, 1, R.id.name));
        // Drains earlier starts so that tapRow returns the details intent.
        shadowOf(main).getNextStartedActivity();
        Intent details = tapRow(main, list, 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.chat", details.getDataString());
    }

    @Test
    public void permissionsListAppsThatRequestSomeAndOpenDetails() {
        // Notes requests nothing and must not be listed; Chat, with 2 permissions, sorts before
        // Maps by name.
        app("com.example.maps", "Maps", 5, 1, "android.permission.ACCESS_FINE_LOCATION");
        app("com.example.notes", "Notes", 0, 1);
        app("com.example.chat", "Chat", 45, 1, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MainActivity main = home();
        click(main, R.id.notification_button);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("Chat", row(list, 0, R.id.name));
        assertEquals("2 permissions", row(list, 0, R.id.details));
        assertEquals("Maps", row(list, 1, R.id.name));
        // Opening the permissions screen must have stored a timestamp under this key.
        assertTrue(StartTest.prefs().getLong("BLOCK_NOTIFICATION_MS", 0L) > 0L);
        shadowOf(main).getNextStartedActivity();
        Intent details = tapRow(main, list, 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.maps", details.getDataString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void memoryShowsCategoriesAndAppsAndAsksForUsageAccess() throws Exception {
        app("com.example.chat", "Chat", 45, 120);
        app("com.example.maps", "Maps", 5, 800);
        File shared = Environment.getExternalStorageDirectory();
        // The second argument is the file size in bytes; the extension decides the category, and
        // "b.PNG" checks upper case.
        file(new File(shared, "Music/song.mp3"), 4000);
        file(new File(shared, "DCIM/a.jpg"), 2000);
        file(new File(shared, "DCIM/b.PNG"), 1000);
        file(new File(shared, "Movies/clip.mp4"), 8000);
        file(new File(shared, "Download/readme"), 12);
        usageAccess(AppOpsManager.MODE_DEFAULT);
        MainActivity main = home();
        click(main, R.id.apks_button);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.alert_title_memory_permission), shadowOf(alert).getTitle().toString());
        shadowOf(main).getNextStartedActivity();
        // The positive button of the storage screen's dialog must open the usage access settings.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        View loading = main.findViewById(R.id.loading_view);
        RecyclerView apps = main.findViewById(R.id.recycler_view);
        // Waits up to 250 × 20 ms = 5 s for loading to end and rows to appear.
        for (int i = 0; i < 250 && (loading.getVisibility() == View.VISIBLE || apps.getChildCount() == 0); i++) {
            Thread.sleep(20); // the scans run on their own threads
            idle(1);
        }
        assertEquals(View.GONE, loading.getVisibility());
        android.view.ViewGroup cards = main.findViewById(R.id.cards_container);
        String[] titles = {"APPS", "AUDIO", "IMAGES", "VIDEOS", "SYSTEM", "OTHER"};
        // APPS is 120 + 800 = 920 MB, and IMAGES is 2000 + 1000 = 3000 bytes; SYSTEM is -1, so
        // only its title is checked.
        long[] sizes = {920L << 20, 4000, 3000, 8000, -1, 12};
        assertEquals(6, cards.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], ((TextView) cards.getChildAt(i).findViewById(R.id.title)).getText().toString());
            if (sizes[i] >= 0) {
                assertEquals(Formatter.formatFileSize(main, sizes[i]),
                        ((TextView) cards.getChildAt(i).findViewById(R.id.size)).getText().toString());
            }
        }
        // Maps (800 MB) comes before Chat (120 MB), so the larger app is listed first.
        assertEquals("Maps", row(apps, 0, R.id.name));
        assertEquals(Formatter.formatFileSize(main, 120L << 20), row(apps, 1, R.id.details));
        main.findViewById(R.id.back_button).performClick();
        idle(1);
        assertEquals(R.id.mainFragment, StartTest.destination(main));
    }
}
