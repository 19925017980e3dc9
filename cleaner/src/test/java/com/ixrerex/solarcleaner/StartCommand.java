package com.ixrerex.solarcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.ixrerex.solarcleaner.ui.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the cleaner app with Robolectric as the host, the way the launcher does, runs the main
 * looper through the splash and prints what the screen shows (a PNG goes to target/start-*.png).
 * Run: mvn -B -q -pl cleaner -am test -Dtest=StartCommand [-Dstart.action=JUNK] [-Dstart.later=true]
 * start.files=DIR copies DIR's files and folders onto the device's shared storage.
 * start.action is an intent action (JUNK, DUPLICATE_PHOTO, SENSORS, APP_LOCK, MEMORY, BATTERY, CPU);
 * start.later=true starts as a later start (the intro was already passed).
 * start.steps runs a job on from there, the screen printed after each step (comma-separated):
 * id:NAME taps the view with that id, text:TEXT taps the view showing that text, type:NAME=TEXT
 * types into that field, nav:NAME opens that destination, back presses back, wait:N runs N seconds,
 * grant:usage|storage|autostart|battery gives that permission and comes back from settings (start.deny=... refuses them first).
 * drag:NAME[=F] drags a finger across that view from its top left corner, F of the way (default 1) to the
 * bottom right. start.sensorEvents gives the device's sensors and what they read (host input):
 * TYPE=READING/READING...;TYPE=..., TYPE a Sensor.TYPE_ name (light, proximity, gravity, ...) or number,
 * a READING its values joined by ':', optionally followed by *N (read N times). After each step the
 * readings of every sensor a screen listens to are delivered, 0.6 s apart.
 * start.notifications=allow: the user allows notifications, so the reminder service starts; then
 * broadcast:ACTION[@PACKAGE] sends a broadcast (with a package: URI), tap:notification opens the
 * newest notification's tap intent, work runs the scheduled restart work. Notifications and the
 * activities the app starts are printed.
 * tap:NAME / swipe:NAME touch that view, usage:PKG gives a usage event (StartHost).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// app.notification reads the host's clock, which moves with the looper (wait:N) once instrumented.
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = "app.notification",
        shadows = {HostStorage.class, com.ixrerex.solarcleaner.host.HostDevice.FreshUsageStats.class})
public class StartCommand {

    @Test
    public void start() throws Exception {
        // The host's device reports 8 GB of memory, 3 GB of it free (Robolectric's default is 0).
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 8_000_000_000L;
        memory.availMem = 3_000_000_000L;
        memory.threshold = 750_000_000L; // low memory below 0.75 GB free
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // start.deny=usage,storage,autostart: permissions the user has not given (a grant:NAME step gives one and
        // comes back from the settings screen); start.brand=NAME: the device's maker.
        for (String permission : System.getProperty("start.deny", "").split(",")) {
            if (!permission.isEmpty()) permit(permission, android.app.AppOpsManager.MODE_IGNORED);
        }
        if (!System.getProperty("start.brand", "").isEmpty()) {
            org.robolectric.shadows.ShadowBuild.setBrand(System.getProperty("start.brand"));
            org.robolectric.shadows.ShadowBuild.setManufacturer(System.getProperty("start.brand"));
        }
        // A MediaStore that lists the files on the shared storage (start.files below), and installed
        // apps with usage and storage (start.apps entries PACKAGE/LABEL/MIN_TODAY/MIN_3_DAYS_AGO/MIN_20_DAYS_AGO/BYTES).
        com.ixrerex.solarcleaner.host.HostDevice.registerMediaStore();
        java.util.List<String> sizedApps = new java.util.ArrayList<>();
        for (String app : System.getProperty("start.apps", "com.example.maps:1500000000,com.example.music:800000000").split(",")) {
            String[] a = app.split("/");
            if (a.length == 6) com.ixrerex.solarcleaner.host.HostDevice.installApp(a[0], a[1], Long.parseLong(a[2]), Long.parseLong(a[3]), Long.parseLong(a[4]), Long.parseLong(a[5]));
            else if (!app.isEmpty()) sizedApps.add(app);
        }
        if (Boolean.getBoolean("start.later")) {
            RuntimeEnvironment.getApplication().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
                    .edit().putBoolean("ALPHA_FIRST_START_APP", false).apply();
        }
        for (String group : System.getProperty("start.sensorEvents", "").split(";")) {
            if (!group.isEmpty()) addSensor(group);
        }
        // The device has external storage (all-files access granted), in target/start-storage* (or under the home
        // folder where the checkout's path holds "tmp", which the junk scan's TEMP rule looks for).
        // start.files=DIR copies that folder's tree onto it.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        java.nio.file.Path base = java.nio.file.Paths.get("target").toAbsolutePath();
        if (base.toString().contains("tmp")) {
            base = java.nio.file.Files.createDirectories(java.nio.file.Paths.get(System.getProperty("user.home"), ".cleaner-start-storage"));
        }
        java.nio.file.Path storage = java.nio.file.Files.createTempDirectory(base, "start-storage");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage);
        if (!System.getProperty("start.files", "").isEmpty()) {
            java.nio.file.Path from = java.nio.file.Paths.get(System.getProperty("start.files"));
            try (java.util.stream.Stream<java.nio.file.Path> tree = java.nio.file.Files.walk(from)) {
                for (java.nio.file.Path source : (Iterable<java.nio.file.Path>) tree::iterator) {
                    java.nio.file.Path target = storage.resolve(from.relativize(source).toString());
                    if (java.nio.file.Files.isDirectory(source)) java.nio.file.Files.createDirectories(target);
                    else java.nio.file.Files.copy(source, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // The host's storage: start.storage=FREE:TOTAL bytes of the primary volume, start.media=IMAGES:AUDIO:VIDEO
        // bytes, start.apps entries PACKAGE:BYTES: installed apps (a package without bytes has no stats to read).
        String[] volume = System.getProperty("start.storage", "16000000000:64000000000").split(":");
        String[] media = System.getProperty("start.media", "3200000000:1100000000:6400000000").split(":");
        HostStorage.give(Long.parseLong(volume[0]), Long.parseLong(volume[1]), Long.parseLong(media[0]),
                Long.parseLong(media[1]), Long.parseLong(media[2]),
                sizedApps.toArray(new String[0]));
        Notices.createProviders();
        if ("allow".equals(System.getProperty("start.notifications"))) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
            android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's clock shows today
        }
        StartHost.launchers(System.getProperty("start.apps", "")); // each given app gets a launcher activity
        // Per-day traffic (start.traffic=wifiMB:mobileMB,... today first), a Wi-Fi connection (start.wifi=SSID),
        // a Bluetooth adapter (start.bluetooth=[off:]bonded names) and a speed-test server on loopback (start.speedServer=true).
        com.ixrerex.solarcleaner.c13.C13Host.networkStats(System.getProperty("start.traffic", ""));
        // start.problems=SENSORS:2,...: open problem counts per card
        for (String problem : System.getProperty("start.problems", "").split(",")) {
            if (problem.isEmpty()) continue;
            RuntimeEnvironment.getApplication().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE).edit()
                    .putInt(problem.split(":")[0], Integer.parseInt(problem.split(":")[1])).apply();
        }
        if (System.getProperty("start.wifi") != null) com.ixrerex.solarcleaner.c13.C13Host.wifi(System.getProperty("start.wifi"));
        if (System.getProperty("start.bluetooth") != null) com.ixrerex.solarcleaner.c13.C13Host.bluetooth(System.getProperty("start.bluetooth"));
        com.sun.net.httpserver.HttpServer speedServer =
                Boolean.getBoolean("start.speedServer") ? com.ixrerex.solarcleaner.c13.C13Host.speedServer() : null;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) launcher = new Intent(action);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        for (int second = 0; second < 30; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Notices.runStartedServices();
        }
        show(main, action.isEmpty() ? (Boolean.getBoolean("start.later") ? "later-start" : "first-start") : action);
        int n = 0;
        for (String step : System.getProperty("start.steps", "").split(",")) {
            if (step.isEmpty()) continue;
            if (step.equals("tap:notification")) main = Notices.tap(main);
            else if (!Notices.step(step)) step(main, step);
            feedSensors();
            // In quarter seconds with short real pauses, so work on background threads can post back.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                if (i % 4 == 3) Notices.runStartedServices();
            }
            StartHost.follow();
            show(main, "step" + (++n) + "-" + step.replaceAll("[^A-Za-z0-9_]", "_"));
        }
        if (speedServer != null) speedServer.stop(0);
    }

    static final java.util.Map<android.hardware.Sensor, java.util.List<float[]>> readings = new java.util.LinkedHashMap<>();

    /** Puts a sensor into the host's sensor manager with the readings that TYPE=READING/... names. */
    static void addSensor(String group) throws Exception {
        String name = group.substring(0, group.indexOf('='));
        int type = name.matches("\\d+") ? Integer.parseInt(name)
                : android.hardware.Sensor.class.getField("TYPE_" + name.toUpperCase()).getInt(null);
        android.hardware.Sensor sensor = org.robolectric.shadows.ShadowSensor.newInstance(type);
        shadowOf(sensorManager()).addSensor(sensor);
        java.util.List<float[]> list = new java.util.ArrayList<>();
        for (String reading : group.substring(group.indexOf('=') + 1).split("/")) {
            String[] parts = reading.split("\\*");
            String[] texts = parts[0].split(":");
            float[] values = new float[texts.length];
            for (int i = 0; i < texts.length; i++) values[i] = Float.parseFloat(texts[i]);
            for (int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1; n > 0; n--) list.add(values);
        }
        readings.put(sensor, list);
    }

    static android.hardware.SensorManager sensorManager() {
        return (android.hardware.SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Delivers the readings of each sensor that has a listener now; the calibrations space them by the wall clock. */
    static void feedSensors() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen a step opens starts listening
        org.robolectric.shadows.ShadowSensorManager manager = shadowOf(sensorManager());
        for (java.util.Map.Entry<android.hardware.Sensor, java.util.List<float[]>> entry : readings.entrySet()) {
            boolean listened = false;
            for (android.hardware.SensorEventListener listener : manager.getListeners()) {
                listened |= manager.hasListener(listener, entry.getKey());
            }
            if (!listened || entry.getValue().isEmpty()) continue;
            System.out.println("  (sensor type " + entry.getKey().getType() + ": " + entry.getValue().size() + " readings)");
            for (float[] values : entry.getValue()) {
                manager.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                        .setSensor(entry.getKey()).setValues(values).build(), entry.getKey());
                Thread.sleep(600);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            }
            entry.getValue().clear();
        }
    }

    static void step(MainActivity main, String step) {
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.equals("back") && StartHost.front != null) {
            ((androidx.activity.ComponentActivity) StartHost.front).getOnBackPressedDispatcher().onBackPressed();
        } else if (step.equals("back")) {
            main.onBackPressed(); // as the back key does: MainActivity's own handling first
        } else if (step.startsWith("usage:")) {
            StartHost.resumed(arg);
        } else if (step.startsWith("tap:") || step.startsWith("swipe:")) {
            StartHost.touch(find(main, "id:" + arg), step.startsWith("swipe:"));
        } else if (step.startsWith("wait:")) {
            for (long second = 0; second < Long.parseLong(arg); second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                try {
                    // background work (network, disk) gets real time too, for the first half minute
                    if (second < 30) Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        } else if (step.startsWith("nav:")) {
            Navigation.findNavController(main, R.id.nav_host)
                    .navigate(main.getResources().getIdentifier(arg, "id", main.getPackageName()));
        } else if (step.startsWith("grant:")) {
            permit(arg, android.app.AppOpsManager.MODE_ALLOWED);
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(main, "performPause");
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(main, "performResume",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "back from settings"));
        } else if (step.startsWith("drag:")) {
            View view = find(main, "id:" + arg.split("=")[0]);
            float share = arg.contains("=") ? Float.parseFloat(arg.split("=")[1]) : 1f;
            long time = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
            for (int i = 1; i <= 10; i++) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 20, android.view.MotionEvent.ACTION_MOVE,
                        view.getWidth() * share * i / 10, view.getHeight() * share * i / 10, 0));
            }
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 220, android.view.MotionEvent.ACTION_UP,
                    view.getWidth() * share, view.getHeight() * share, 0));
        } else if (step.startsWith("type:")) {
            View field = find(main, "id:" + arg.substring(0, arg.indexOf('=')));
            ((TextView) field).setText(arg.substring(arg.indexOf('=') + 1));
        } else {
            View view = find(main, step);
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            // A finger's tap on a disabled control does nothing.
            if (view.isEnabled()) view.performClick();
            else System.out.println("  (" + step + " is disabled: the tap does nothing)");
        }
    }

    static void permit(String permission, int mode) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.app.AppOpsManager ops = (android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        int uid = android.os.Process.myUid();
        if (permission.equals("battery")) com.ixrerex.solarcleaner.c13.C13Host.allow(permission, mode);
        else if (permission.equals("autostart")) shadowOf(ops).setMode(10008, uid, app.getPackageName(), mode);
        else shadowOf(ops).setMode(permission.equals("usage") ? android.app.AppOpsManager.OPSTR_GET_USAGE_STATS
                : android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), mode);
    }

    /** The visible view that id:NAME or text:TEXT names, on the screen or in a dialog shown over it. */
    static View find(MainActivity main, String step) {
        java.util.List<View> roots = new java.util.ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(main.getWindow().getDecorView());
        if (StartHost.front != null) roots.add(0, StartHost.front.getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, step);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("nothing on the screen matches " + step);
    }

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

    static void show(MainActivity main, String step) throws Exception {
        // Drawn first: a view may work out what it shows while it draws (the touch screen's painted share).
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence screen = Navigation.findNavController(main, R.id.nav_host).getCurrentDestination().getDisplayName();
        System.out.println("== " + step + ": " + screen);
        System.out.print(StartHost.log);
        StartHost.log.setLength(0);
        print(decor, "  ");
        if (StartHost.front != null) {
            System.out.println("  over it, " + StartHost.front.getClass().getSimpleName() + ":");
            print(decor = StartHost.front.getWindow().getDecorView(), "    ");
        }
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  dialog:");
                print(dialog.getWindow().getDecorView(), "    ");
            }
        }
        Notices.print();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("  started: " + started.toUri(0)
                    + (Intent.ACTION_CHOOSER.equals(started.getAction()) ? " for " + started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT) : ""));
        }
        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + step + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = null;
        try {
            if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generatedId) {
            // ids made at run time (View.generateViewId) have no name
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (id == null ? "" : "#" + id + " ") + "\"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof com.mikhaellopez.circularprogressbar.CircularProgressBar) {
            com.mikhaellopez.circularprogressbar.CircularProgressBar bar = (com.mikhaellopez.circularprogressbar.CircularProgressBar) view;
            System.out.println(indent + "#" + id + " " + (int) (bar.getProgress() * 100 / bar.getProgressMax()) + "%");
        } else if (id != null && !id.startsWith("action_bar") && !id.equals("content")) {
            System.out.println(indent + "#" + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
