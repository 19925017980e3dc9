/*
 * Builds, once at class load, a static HashMap from data-binding layout tags such as
 * "layout/fragment_home_0" to R.layout ids. Eighteen LayoutPairs.put calls each pass the map
 * together with two id and tag pairs, and one direct put adds the last layout, for 37 layouts in
 * all. The map is written only inside the static block, which runs before any other code can use
 * the class.
 */
package app.di;


import com.ixrerex.solarcleaner.R;
import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * Lookups go by tag string; every tag ends in "_0" and carries the layout's resource name
     * after the "layout/" prefix.
     */
    public static final HashMap layoutIds;

    static {
        // An initial capacity of 37 rounds up to a 64-slot table whose resize threshold is 48, so
        // all 37 entries fit without rehashing.
        HashMap hashMap = new HashMap(37);
        layoutIds = hashMap;
        // Argument order is first id, the map, first tag, then second id and second tag; swapping
        // within a pair would tie a tag to the wrong layout.
        LayoutPairs.put(R.layout.activity_lock, hashMap, "layout/activity_lock_0", R.layout.activity_main, "layout/activity_main_0");
        LayoutPairs.put(R.layout.activity_pattern, hashMap, "layout/activity_pattern_0", R.layout.activity_pin, "layout/activity_pin_0");
        LayoutPairs.put(R.layout.dialog_delete, hashMap, "layout/dialog_delete_0", R.layout.dialog_permission, "layout/dialog_permission_0");
        LayoutPairs.put(R.layout.fragment_app_lock_app_list, hashMap, "layout/fragment_app_lock_app_list_0", R.layout.fragment_app_lock_home, "layout/fragment_app_lock_home_0");
        LayoutPairs.put(R.layout.fragment_app_lock_set_up, hashMap, "layout/fragment_app_lock_set_up_0", R.layout.fragment_app_lock_settings, "layout/fragment_app_lock_settings_0");
        LayoutPairs.put(R.layout.fragment_duplicate_photos, hashMap, "layout/fragment_duplicate_photos_0", R.layout.fragment_duplicate_photos_clean_success,
                "layout/fragment_duplicate_photos_clean_success_0");
        LayoutPairs.put(R.layout.fragment_duplicate_photos_preview, hashMap, "layout/fragment_duplicate_photos_preview_0", R.layout.fragment_home, "layout/fragment_home_0");
        LayoutPairs.put(R.layout.fragment_intro, hashMap, "layout/fragment_intro_0", R.layout.fragment_junk_clean_success, "layout/fragment_junk_clean_success_0");
        LayoutPairs.put(R.layout.fragment_junk_scan_details, hashMap, "layout/fragment_junk_scan_details_0", R.layout.fragment_junk_scan_result, "layout/fragment_junk_scan_result_0");
        LayoutPairs.put(R.layout.fragment_memory, hashMap, "layout/fragment_memory_0", R.layout.fragment_progress, "layout/fragment_progress_0");
        LayoutPairs.put(R.layout.fragment_sensor_accelerometer, hashMap, "layout/fragment_sensor_accelerometer_0", R.layout.fragment_sensor_calibration_result,
                "layout/fragment_sensor_calibration_result_0");
        LayoutPairs.put(R.layout.fragment_sensor_compass, hashMap, "layout/fragment_sensor_compass_0", R.layout.fragment_sensor_gyroscope, "layout/fragment_sensor_gyroscope_0");
        LayoutPairs.put(R.layout.fragment_sensor_light, hashMap, "layout/fragment_sensor_light_0", R.layout.fragment_sensor_proximity, "layout/fragment_sensor_proximity_0");
        LayoutPairs.put(R.layout.fragment_sensor_screen_pixel, hashMap, "layout/fragment_sensor_screen_pixel_0", R.layout.fragment_sensor_screen_touch,
                "layout/fragment_sensor_screen_touch_0");
        LayoutPairs.put(R.layout.fragment_sensor_step_counter, hashMap, "layout/fragment_sensor_step_counter_0", R.layout.fragment_sensors, "layout/fragment_sensors_0");
        LayoutPairs.put(R.layout.fragment_splash, hashMap, "layout/fragment_splash_0", R.layout.item_junk_file, "layout/item_junk_file_0");
        LayoutPairs.put(R.layout.item_junk_folder, hashMap, "layout/item_junk_folder_0", R.layout.item_junk_result, "layout/item_junk_result_0");
        LayoutPairs.put(R.layout.item_memory, hashMap, "layout/item_memory_0", R.layout.item_widget, "layout/item_widget_0");
        // The layout left over after the pairs goes in directly, key first as HashMap.put expects,
        // with the id autoboxed to an Integer.
        hashMap.put("layout/view_swipe_button_0", R.layout.view_swipe_button);
    }
}
