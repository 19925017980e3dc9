// Stand-in for the mobile-ads SDK's request configuration (test device ids and a mode flag).
package adrequest;

import java.util.List;

public class AdRequestSettings {
    public final List<String> testDeviceIds;
    public final int mode;

    public AdRequestSettings(List<String> testDeviceIds, int mode) {
        this.testDeviceIds = testDeviceIds;
        this.mode = mode;
    }
}
