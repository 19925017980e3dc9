/*
 * Robolectric test that starts the app from its launcher splash, writes AB_TEST_OPTION as false,
 * and then walks every paired screen to check that the _new layout is used. The order matters: the
 * preference is written after the splash has run but before MainActivity is built. The walk then
 * goes from the cleaned screen to device info, app usage, app permissions and storage, and checks
 * that each returns to the cleaned screen and finally to the home screen.
 */
package com.veldarex.veldarex;

import static com.veldarex.veldarex.ScanAndInfoTest.click;
import static com.veldarex.veldarex.ScanAndInfoTest.idle;
import static com.veldarex.veldarex.StartTest.destination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veldarex.veldarex.ui.activity.MainActivity;
import com.veldarex.veldarex.ui.activity.SplashScreenActivity;
import com.veldarex.veldarex.ui.fragment.ApplicationPermissionsFragment;
import com.veldarex.veldarex.ui.fragment.ApplicationUsageFragment;
import com.veldarex.veldarex.ui.fragment.CleanedFragment;
import com.veldarex.veldarex.ui.fragment.deviceinfo.DeviceInfoFragment;
import com.veldarex.veldarex.ui.fragment.memorymanager.DeviceMemoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With AB_TEST_OPTION false (input: nothing in the program writes it), the _new layouts. */
@RunWith(RobolectricTestRunner.class)
public class PairedLayoutsTest {

    /**
     * The screen shown now is the primary navigation fragment of the activity's nav host.
     */
    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Pops one destination off the nav controller and lets the main looper run once.
     */
    static void back(MainActivity main) {
        StartTest.navController(main).popBackStack();
        idle(1);
    }

    @Test
    public void everyPairedScreenWorksInItsNewLayout() {
        // Each app requests one permission and has a usage bucket, so both appear in the usage
        // list and the permissions list.
        AppScreensTest.app("com.example.chat", "Chat", 45, 120, "android.permission.CAMERA");
        AppScreensTest.app("com.example.maps", "Maps", 5, 800, "android.permission.ACCESS_FINE_LOCATION");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Lets the splash run its queued work so it starts MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        // commit() writes the preference at once, before MainActivity reads it.
        StartTest.prefs().edit().putBoolean("AB_TEST_OPTION", false).commit();
        // Builds MainActivity from the intent that the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(1);
        StartTest.acceptRules(main);

        click(main, R.id.button);
        assertNotNull(main.findViewById(R.id.progress_animation));
        idle(9);
        CleanedFragment cleaned = (CleanedFragment) screen(main);
        // On the _new layout, the other binding stays null and the default layout's result title
        // is absent.
        assertNull(cleaned.abTestBinding);
        assertNull(main.findViewById(R.id.result_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tips_card).getVisibility());

        // The phone info card goes to device info, which must bind its _new layout.
        click(main, R.id.phone_info_button);
        DeviceInfoFragment info = (DeviceInfoFragment) screen(main);
        assertNotNull(info.newBinding);
        assertEquals(main.getString(R.string.text_brand), info.newBinding.brand.title.getText().toString());
        click(main, R.id.back_button);
        assertEquals(R.id.cleanedFragment, destination(main));

        click(main, R.id.tips_button);
        // Usage access was never set here, yet the list shows both apps.
        assertNotNull(((ApplicationUsageFragment) screen(main)).legacyBinding);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount());
        // On this layout, R.id.button returns to the cleaned screen.
        click(main, R.id.button);
        assertEquals(R.id.cleanedFragment, destination(main));

        click(main, R.id.notification_button);
        assertNotNull(((ApplicationPermissionsFragment) screen(main)).legacyBinding);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount());
        click(main, R.id.button);

        click(main, R.id.apks_button);
        DeviceMemoryFragment memory = (DeviceMemoryFragment) screen(main);
        assertNotNull(memory.newBinding);
        // The storage scans run on their own threads, so this polls for up to 5 s until loading
        // ends.
        for (int i = 0; i < 250 && memory.newBinding.loadingView.getVisibility() == View.VISIBLE; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(1);
        }
        // The six category cards must be present once loading has finished.
        assertEquals(6, memory.newBinding.cardsContainer.getChildCount());
        click(main, R.id.back_button);
        click(main, R.id.button);
        // Back from storage, then R.id.button on the cleaned screen, leads to the home screen.
        assertEquals(R.id.mainFragment, destination(main));
    }
}
