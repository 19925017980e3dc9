package com.veldarex.veldarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldarex.veldarex.ui.activity.MainActivity;
import com.veldarex.veldarex.ui.activity.SplashScreenActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program with Robolectric as the host, the way the launcher does, and prints what the
 * screen shows: first start (welcome), after accepting the rules (home), and a later start.
 * Run: mvn -B -q -pl veldarex -am test -Dtest=StartCommand (screenshots in veldarex/target/start-*.png).
 * -Dstart.steps runs a job on from the later start, the screen printed after each step (comma-separated):
 * id:NAME taps the view with that id, text:TEXT taps the view showing that text, back presses back,
 * wait:N runs the looper N seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartCommand {

    @Test
    public void start() throws Exception {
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
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.equals("back")) {
                later.getOnBackPressedDispatcher().onBackPressed();
            } else if (step.startsWith("wait:")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
            } else {
                View view = find(later, step);
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            show("step" + (++n) + "-" + step.replaceAll("[^A-Za-z0-9_]", "_"), later);
        }
    }

    /** The visible view that id:NAME or text:TEXT names, in a dialog shown over the screen or on it. */
    static View find(MainActivity main, String step) {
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
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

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

    static void save(View view, String step) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + step.replace(' ', '-') + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
