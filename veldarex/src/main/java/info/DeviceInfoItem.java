package info;

/**
 * One line of the device info screen: its title (a string resource) and the value read from the
 * device.
 */
public class DeviceInfoItem {
    public final int titleRes;
    public final String value;

    public DeviceInfoItem(int titleRes, String value) {
        this.titleRes = titleRes;
        this.value = value;
    }
}
