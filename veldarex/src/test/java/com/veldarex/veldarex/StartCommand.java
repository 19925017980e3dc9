/*
 * Runs a scripted start of the program and reports each screen twice: as a text tree on standard
 * output and as a PNG. hostInput shapes the emulated device from system properties. launch follows
 * the splash into MainActivity the way the launcher does. start goes through the first start, the
 * acceptance of the rules and a later start, then replays the step list against the later
 * activity. find locates a step's target in shown dialogs and in the activity window; show, print
 * and save render the result. Each step ends by idling the looper, so posted work is on screen
 * before it is printed.
 */
package com.veldarex.veldarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldarex.veldarex.ui.activity.MainActivity;
import com.veldarex.veldarex.ui.activity.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the program with Robolectric as the host, the way the launcher does, and prints what the
 * screen shows: first start (welcome), after accepting the rules (home), and a later start.
 * Run: mvn -B -q -pl veldarex -am test -Dtest=StartCommand (screenshots in veldarex/target/start-*.png).
 * -Dstart.steps runs a job on from the later start, the screen printed after each step (comma-separated):
 * id:NAME taps the view with that id, text:TEXT taps the view showing that text, back presses back,
 * wait:N runs the looper N seconds, return comes back from the screen last opened for a result (with
 * usage access given meanwhile).
 * Host input: -Dstart.abtest=false writes AB_TEST_OPTION false after the splash (the _new layouts);
 * -Dstart.apps=PKG:LABEL:MINUTES:MB[:PERM+PERM],... installs apps with their foreground minutes today,
 * storage size and requested permissions; -Dstart.files=PATH:KB,... creates files (a path starting
 * with cache/ in the app's cache, others in shared storage); -Dstart.usageaccess=false leaves usage
 * access at its default (not given); -Dstart.memory=RAM_MB:STORAGE_MB:FREE_MB gives the RAM and the
 * internal storage. After each step an activity the program opened is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartCommand {

    @Test
    public void start() throws Exception {
        hostInput();
        // Both launches share the application and its preferences, so the later start sees the
        // rules accepted by the clicks on the first activity.
        MainActivity first = launch();
        show("first start", first);
        first.findViewById(R.id.check_box).performClick();
        first.findViewById(R.id.continue_button).performClick();
        idle();
        show("after accepting the rules", first);
        MainActivity later = launch();
        show("later start", later);
        int n = 0;
        for (String step : System.getProperty("start.steps", "").split(",")) {
            if (step.isEmpty()) continue;
            // For a step without a colon, indexOf returns -1 and arg becomes the whole step; back
            // and return do not use it.
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.equals("return")) {
                // Usage access is granted before the result is delivered, so the screen that asked
                // for it finds access given when it handles the cancelled result.
                giveUsageAccess(AppOpsManager.MODE_ALLOWED);
                ShadowActivity.IntentForResult opened = shadowOf(later).getNextStartedActivityForResult();
                System.out.println("back from " + opened.intent.getAction());
                shadowOf(later).receiveResult(opened.intent, android.app.Activity.RESULT_CANCELED, null);
            } else if (step.equals("back")) {
                later.getOnBackPressedDispatcher().onBackPressed();
            } else if (step.startsWith("wait:")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
            } else {
                // A matching text is often a label inside a clickable row, so the click moves up
                // to the nearest clickable ancestor; if none is clickable, the topmost view in the
                // window is clicked.
                View view = find(later, step);
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
            }
            Thread.sleep(300); // the storage screen's scans run on their own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Only intents without a component, that is implicit ones such as settings or browser
            // views, are reported; explicit starts of the program's own activities are not printed
            // here.
            Intent opened = shadowOf(later).getNextStartedActivity();
            if (opened != null && opened.getComponent() == null) {
                System.out.println("opened " + opened.getAction() + " " + opened.getDataString());
            }
            // Characters other than letters, digits and underscores become underscores, so the
            // step can be part of the PNG file name.
            show("step" + (++n) + "-" + step.replaceAll("[^A-Za-z0-9_]", "_"), later);
        }
    }

    /** The visible view that id:NAME or text:TEXT names, in a dialog shown over the screen or on it. */
    static View find(MainActivity main, String step) {
        // Showing dialogs are searched before the activity window, so a match in a dialog wins
        // over one underneath it.
        java.util.List<View> roots = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(main.getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, step);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("nothing on the screen matches " + step);
    }

    /**
     * Depth-first search in child order, where an invisible view hides its whole subtree. An id
     * step resolves the name among the package's id resources on each visit; getIdentifier gives 0
     * for an unknown name, so nothing matches in that case.
     */
    static View find(View view, String step) {
        if (view.getVisibility() != View.VISIBLE) return null;
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("id:") && view.getId() != View.NO_ID
                && view.getId() == view.getResources().getIdentifier(arg, "id", view.getContext().getPackageName())) {
            return view;
        }
        if (step.startsWith("text:") && view instanceof TextView && ((TextView) view).getText().toString().equals(arg)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), step);
                if (found != null) return found;
            }
        }
        return null;
    }

    static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the splash through create, start, resume and becoming visible; one simulated
        // second then lets the work it posted run, including the start of its next activity.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the splash started nothing, next is null and the run stops here with an exception.
        System.out.println("splash opened " + next.getComponent().getShortClassName());
        // The override is written only after the splash has run, because the splash writes its own
        // AB_TEST_OPTION value, which would otherwise replace it before MainActivity reads it.
        if (!Boolean.parseBoolean(System.getProperty("start.abtest", "true"))) {
            splash.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("AB_TEST_OPTION", false).commit();
        }
        // MainActivity is built from the intent the splash started, so any extras it carries
        // arrive as on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** The device the program runs on: installed apps, their usage and sizes, files, usage access. */
    static void hostInput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Usage access is given unless start.usageaccess=false, which sets MODE_DEFAULT and leaves
        // it not granted.
        giveUsageAccess(Boolean.parseBoolean(System.getProperty("start.usageaccess", "true"))
                ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_DEFAULT);
        // An unset property splits into one empty string, so memory is set only when exactly three
        // numbers are given.
        String[] memory = System.getProperty("start.memory", "").split(":");
        if (memory.length == 3) {
            ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
            // Megabytes become bytes by shifting left 20, and available RAM is half the total:
            // 4096 gives 4 GiB in total and 2 GiB available.
            ram.totalMem = Long.parseLong(memory[0]) << 20;
            ram.availMem = ram.totalMem / 2;
            shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(ram);
            long total = Long.parseLong(memory[1]) << 20;
            long free = Long.parseLong(memory[2]) << 20;
            // StatFs counts 4096-byte blocks, so bytes are shifted right 12: 65536 MB becomes
            // 16777216 blocks. The free figure serves as both free and available blocks, and the
            // int casts keep sizes below 2^31 blocks.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (total >> 12), (int) (free >> 12), (int) (free >> 12));
            shadowOf(app.getSystemService(StorageStatsManager.class))
                    .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, free, total);
        }
        long now = System.currentTimeMillis();
        for (String spec : System.getProperty("start.apps", "").split(",")) {
            if (spec.isEmpty()) continue;
            String[] f = spec.split(":");
            PackageInfo info = new PackageInfo();
            info.packageName = f[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = f[0];
            info.applicationInfo.nonLocalizedLabel = f[1];
            // The fifth field holds permissions joined by plus signs, as in
            // PKG:Label:30:120:CAMERA+RECORD_AUDIO; without it the app requests none, while fields
            // 0 to 3 must always be present.
            info.requestedPermissions = f.length > 4 ? f[4].split("\\+") : null;
            shadowOf(app.getPackageManager()).installPackage(info);
            // One daily usage record per app, begun an hour ago and last used a minute ago;
            // foreground time is the minutes times 60_000, so 30 gives 1_800_000 ms.
            shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(f[0])
                            .setFirstTimeStamp(now - 3_600_000L).setLastTimeStamp(now - 60_000L).setLastTimeUsed(now - 60_000L)
                            .setTotalTimeInForeground(Long.parseLong(f[2]) * 60_000L).build());
            StorageStats stats = new StorageStats();
            // The code size is set by reflection because StorageStats has no public setter;
            // megabytes are shifted left 20, so 120 becomes 125829120 bytes.
            ReflectionHelpers.setField(stats, "codeBytes", Long.parseLong(f[3]) << 20);
            shadowOf(app.getSystemService(StorageStatsManager.class))
                    .addStorageStats(StorageManager.UUID_DEFAULT, f[0], Process.myUserHandle(), stats);
        }
        for (String spec : System.getProperty("start.files", "").split(",")) {
            if (spec.isEmpty()) continue;
            // Splitting at the last colon lets the path itself contain colons.
            String path = spec.substring(0, spec.lastIndexOf(':'));
            // substring(6) drops the six-character cache/ prefix; any other path is placed under
            // shared storage.
            File file = path.startsWith("cache/") ? new File(app.getCacheDir(), path.substring(6))
                    : new File(Environment.getExternalStorageDirectory(), path);
            file.getParentFile().mkdirs();
            try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
                // setLength gives the file KB shifted left 10 bytes without writing any data: 512
                // makes 524288 bytes.
                out.setLength(Long.parseLong(spec.substring(spec.lastIndexOf(':') + 1)) << 10);
            }
        }
    }

    /**
     * Sets the GET_USAGE_STATS app op for this process's uid and package; it is called during host
     * setup and again by the return step.
     */
    static void giveUsageAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * One simulated second on the main looper, enough for posted work and short delays.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The activity tree is both printed and saved as a PNG, while dialogs are printed only and
     * never appear in the image.
     */
    static void show(String step, MainActivity main) throws Exception {
        System.out.println("== " + step + ": " + main.getClass().getSimpleName());
        View decor = main.getWindow().getDecorView();
        print(decor, "  ");
        save(decor, step);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  dialog:");
                print(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    /**
     * Invisible views and their subtrees are skipped. A TextView with text prints its id and
     * quoted text, marked when disabled; other views print only when they have an id, except
     * action_bar ids and content. Children keep the same indent, so the listing is flat.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (id == null ? "" : "#" + id + " ") + "\"" + ((TextView) view).getText() + "\""
                    + (view.isEnabled() ? "" : " (disabled)"));
        } else if (id != null && !id.startsWith("action_bar") && !id.equals("content")) {
            System.out.println(indent + "#" + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * The bitmap takes the decor view's laid-out size, which the Config qualifiers fix at 411 by
     * 891 dp at xxhdpi. NATIVE graphics mode makes draw produce real pixels. The file path is
     * relative to the working directory, with spaces in the step name turned into hyphens.
     */
    static void save(View view, String step) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + step.replace(' ', '-') + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
