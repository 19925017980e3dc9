/*
 * Sums each package's daily usage buckets over the last 30 days into total foreground time and
 * latest last-used time. It then builds a row for each installed app except this one. Apps that
 * have no buckets get zeros and therefore sort first. The sorted rows are published with setValue,
 * so run() must be called on the main thread.
 */
package task;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.veldarex.veldarex.viewmodel.ApplicationUsageViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.AppUsageInfo;

/**
 * Loads the installed apps (other than this one) with their time in the foreground over the last
 * 30 days, least used first (those are the tips for deleting), into the usage view model.
 */
public class UsageLoadTask implements Runnable {
    /**
     * 30 × 24 × 60 × 60 000 = 2 592 000 000 ms, which is more than Integer.MAX_VALUE (2 147 483
     * 647), so the leading 30L keeps the product from overflowing as an int.
     */
    public static final long PERIOD_MS = 30L * 24 * 60 * 60_000L;
    private final ApplicationUsageViewModel viewModel;

    public UsageLoadTask(ApplicationUsageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        Context context = viewModel.context;
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Maps a package name to {summed foreground ms, largest last-used timestamp}.
        Map<String, long[]> usage = new HashMap<>();
        // A package can have several daily buckets in the window; each one adds to the same pair
        // of numbers.
        for (UsageStats stats : usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - PERIOD_MS, now)) {
            long[] sum = usage.get(stats.getPackageName());
            if (sum == null) {
                sum = new long[2];
                usage.put(stats.getPackageName(), sum);
            }
            sum[0] += stats.getTotalTimeInForeground();
            sum[1] = Math.max(sum[1], stats.getLastTimeUsed());
        }
        PackageManager pm = context.getPackageManager();
        List<AppUsageInfo> apps = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (app.packageName.equals(context.getPackageName())) {
                continue;
            }
            // Installed apps that have no usage bucket are given {0, 0}.
            long[] sum = usage.containsKey(app.packageName) ? usage.get(app.packageName) : new long[2];
            apps.add(new AppUsageInfo(app.packageName, pm.getApplicationLabel(app).toString(),
                    pm.getApplicationIcon(app), sum[0], sum[1]));
        }
        // Ascending order, so 5 minutes comes before 45; Long.compare avoids the overflow that
        // subtracting two large values could cause.
        Collections.sort(apps, (a, b) -> Long.compare(a.foregroundMs, b.foregroundMs));
        viewModel.usageList.setValue(apps);
    }
}
