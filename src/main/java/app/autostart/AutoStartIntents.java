package app.autostart;

import common.LiveDataUtils;

import android.content.Intent;
import android.net.Uri;


import java.util.ArrayList;
import java.util.Arrays;

/**
 * Intents that open vendor auto-start and background power settings screens.
 */
public abstract class AutoStartIntents {

    /**
     * Order follows the array literal, grouped by settings package, with the power-manager entries
     * last. Copying Arrays.asList into a new ArrayList makes the list resizable. Because the field
     * is public and the list is mutable, any caller can add, remove or reorder entries for every
     * other user. Some package/class pairs occur more than once: the com.coloros.safecenter
     * startupapp.StartupAppListActivity pair three times and PowerControlDetailActivity twice.
     * Size is therefore not a count of distinct screens. For the mobilemanager entry, setData
     * returns the same Intent it was called on, so the stored element keeps the URI.
     */
    public static final ArrayList<Intent> autoStartIntents =
            new ArrayList<>(Arrays.asList(new Intent[]{
                    LiveDataUtils.intentFor(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity",
                            new Intent()),

                    LiveDataUtils.intentFor(
                            "com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity",
                            new Intent()),

                    LiveDataUtils.intentFor(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity",
                            new Intent()),

                    LiveDataUtils.intentFor(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity",
                            new Intent()),

                    LiveDataUtils.intentFor(
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.startupapp.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor(
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor(
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.startupapp.StartupAppListActivity",
                            new Intent()),

                    LiveDataUtils.intentFor(
                            "com.oppo.safe",
                            "com.oppo.safe.permission.StartupAppListActivity",
                            new Intent()),

                    // Oppo / ColorOS family (a dozen variants)
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.FakeActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safe", "com.coloros.safe.permission.startupmanager.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startsettings",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.startupmanager",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.startupapp.startupmanager",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity.Startupmanager",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.startup.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity",
                            new Intent()),

                    // iQOO / vivo
                    LiveDataUtils.intentFor("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager",
                            new Intent()),
                    LiveDataUtils.intentFor("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
                            new Intent()),

                    // Asus — a component plus a mobilemanager:// data URI
                    LiveDataUtils.intentFor("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity",
                            new Intent())
                            .setData(Uri.parse("mobilemanager://function/entry/AutoStart")),

                    // More Oppo / ColorOS variants
                    LiveDataUtils.intentFor("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startupmanager.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safe", "com.coloros.safe.permission.startupmanager.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startsettings",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.startupmanager",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startupmanager.startupActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.startupapp.startupmanager",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.safecenter.StartupAppListActivity",
                            new Intent()),

                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity.Startupmanager",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity",
                            new Intent()),

                    // Power / battery optimisation
                    LiveDataUtils.intentFor("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerSaveSecondActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerSaverModeActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerSaveSecondActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerControlActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerConsumptionOptimizationActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlDetailActivity",
                            new Intent()),
                    LiveDataUtils.intentFor("com.coloros.powermanager", "com.coloros.powermanager.fuelgaue.PowerControlDetailActivity",
                            new Intent())
            }));
}
