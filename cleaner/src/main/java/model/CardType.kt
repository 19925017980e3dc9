package model

import com.ixrerex.solarcleaner.R

/**
 * The sections a recommendation card can lead to, with the card's title and icon. Counts of open
 * problems are stored per name in "alpha_settings".
 */
enum class CardType(val title: String, val iconRes: Int) {
    JUNK("Junk files", R.drawable.cleaning),
    SPEED_TEST("Speed test", R.drawable.ic_speed_download),
    WIFI_INFO("Wi-Fi info", R.drawable.info),
    BLUETOOTH_INFO("Bluetooth", R.drawable.bluetooth),
    SENSORS("Sensors", R.drawable.ic_sensor),
    DUPLICATE_PHOTO("Duplicate photos", R.drawable.duplicate),
    APP_LOCK("App lock", R.drawable.ic_lock_normal),
    MEMORY("Memory", R.drawable.ic_settings);

    companion object {
        /** Every card, offered as "more" recommendations. */
        @JvmStatic
        val moreTypes: List<CardType> get() = entries
    }
}
