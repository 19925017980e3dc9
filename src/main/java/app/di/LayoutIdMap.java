package app.di;


import java.util.HashMap;

/**
 * Maps keys of the form "layout/<name>_0" to int ids. Lookups must use the full key, including the
 * "_0" suffix.
 */
public abstract class LayoutIdMap {
    public static final HashMap layoutIds;

    static {
        // HashMap rounds 37 up to a 64-slot table, so up to 48 entries fit at the 0.75 load factor
        // without a resize. There are 37 keys below.
        HashMap hashMap = new HashMap(37);
        layoutIds = hashMap;
        LayoutPairs.put(2131558434, hashMap, "layout/activity_lock_0", 2131558435, "layout/activity_main_0");
        LayoutPairs.put(2131558437, hashMap, "layout/activity_pattern_0", 2131558438, "layout/activity_pin_0");
        LayoutPairs.put(2131558491, hashMap, "layout/dialog_delete_0", 2131558501, "layout/dialog_permission_0");
        LayoutPairs.put(2131558529, hashMap, "layout/fragment_app_lock_app_list_0", 2131558530, "layout/fragment_app_lock_home_0");
        LayoutPairs.put(2131558531, hashMap, "layout/fragment_app_lock_set_up_0", 2131558532, "layout/fragment_app_lock_settings_0");
        LayoutPairs.put(2131558533, hashMap, "layout/fragment_duplicate_photos_0", 2131558534,
                "layout/fragment_duplicate_photos_clean_success_0");
        LayoutPairs.put(2131558535, hashMap, "layout/fragment_duplicate_photos_preview_0", 2131558536, "layout/fragment_home_0");
        LayoutPairs.put(2131558537, hashMap, "layout/fragment_intro_0", 2131558538, "layout/fragment_junk_clean_success_0");
        LayoutPairs.put(2131558539, hashMap, "layout/fragment_junk_scan_details_0", 2131558540, "layout/fragment_junk_scan_result_0");
        LayoutPairs.put(2131558541, hashMap, "layout/fragment_memory_0", 2131558542, "layout/fragment_progress_0");
        LayoutPairs.put(2131558543, hashMap, "layout/fragment_sensor_accelerometer_0", 2131558544,
                "layout/fragment_sensor_calibration_result_0");
        LayoutPairs.put(2131558545, hashMap, "layout/fragment_sensor_compass_0", 2131558546, "layout/fragment_sensor_gyroscope_0");
        LayoutPairs.put(2131558547, hashMap, "layout/fragment_sensor_light_0", 2131558548, "layout/fragment_sensor_proximity_0");
        LayoutPairs.put(2131558549, hashMap, "layout/fragment_sensor_screen_pixel_0", 2131558550,
                "layout/fragment_sensor_screen_touch_0");
        LayoutPairs.put(2131558551, hashMap, "layout/fragment_sensor_step_counter_0", 2131558552, "layout/fragment_sensors_0");
        LayoutPairs.put(2131558553, hashMap, "layout/fragment_splash_0", 2131558576, "layout/item_junk_file_0");
        LayoutPairs.put(2131558577, hashMap, "layout/item_junk_folder_0", 2131558578, "layout/item_junk_result_0");
        LayoutPairs.put(2131558584, hashMap, "layout/item_memory_0", 2131558591, "layout/item_widget_0");
        // The last key has no partner in a pair, so it is put directly.
        hashMap.put("layout/view_swipe_button_0", 2131558774);
    }
}
