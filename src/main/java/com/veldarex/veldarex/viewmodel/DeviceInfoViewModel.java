/*
 * Reads device facts once, in the constructor, into seven DeviceInfoItem fields, each pairing a
 * string resource id with its value text for display. Brand and resolution come from DeviceUtils,
 * model and Android release from Build, the CPU name from /proc/cpuinfo, total data-partition
 * storage from StatFs and total RAM from ActivityManager. The context field is assigned first
 * because the storage, RAM and resolution steps read it.
 */
package com.veldarex.veldarex.viewmodel;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.veldarex.veldarex.R;

import info.DeviceInfoItem;

import java.io.File;
import java.util.Scanner;

import utils.DeviceUtils;

public class DeviceInfoViewModel extends ViewModel {
    public DeviceInfoItem brandInfo;
    public DeviceInfoItem modelInfo;
    public DeviceInfoItem cpuInfo;
    public DeviceInfoItem storageInfo;
    public DeviceInfoItem ramInfo;
    public DeviceInfoItem androidVersionInfo;
    public DeviceInfoItem resolutionInfo;
    @SuppressLint("StaticFieldLeak")
    public Context context;

    public DeviceInfoViewModel(Context context) {
        this.context = context;

        String brand = DeviceUtils.getBrand();
        brandInfo = new DeviceInfoItem(R.string.text_brand, brand);

        String model = Build.MODEL;
        modelInfo = new DeviceInfoItem(R.string.text_model, model);

        // Get Cpu model
        String cpuModel = "Unknown";
        try {
            File cpuInfo = new File("/proc/cpuinfo");
            try (Scanner scanner = new Scanner(cpuInfo)) {
                // Each line is split on ": ", and every line whose key contains Hardware
                // overwrites the value, so the last match wins; for example, "Hardware : ABC"
                // gives ABC, and with no match the value stays Unknown.
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    String[] pair = line.split(": ");
                    if (pair.length > 1) {
                        if (pair[0].contains("Hardware")) {
                            cpuModel = pair[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while opening or reading the file is logged and leaves the CPU value as
            // Unknown, while the other items are still built.
            Log.i("Exception caught", e.getMessage());
        }
        cpuInfo = new DeviceInfoItem(R.string.text_cpu, cpuModel);

        // Get total storage
        Context storageContext = this.context;
        String path = Environment.getDataDirectory().getPath();
        StatFs stats = new StatFs(path);
        // getTotalBytes gives the full size of the partition rather than its free space, so this
        // item shows capacity.
        long availableBytes = stats.getTotalBytes();
        String storage = Formatter.formatFileSize(storageContext, availableBytes);
        storageInfo = new DeviceInfoItem(R.string.text_storage, storage);

        // Get total RAM
        Context ramContext = this.context;
        ActivityManager activityManager = ((ActivityManager) ramContext.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // formatShortFileSize rounds more coarsely than the formatFileSize call used for storage.
        String ram = Formatter.formatShortFileSize(ramContext, memoryInfo.totalMem);
        ramInfo = new DeviceInfoItem(R.string.text_ram, ram);

        // Get android version
        String androidVersionStr = Build.VERSION.RELEASE;
        androidVersionInfo = new DeviceInfoItem(R.string.text_android_version, androidVersionStr);

        // Get resolution
        String resolution = DeviceUtils.getResolution(this.context);
        resolutionInfo = new DeviceInfoItem(R.string.text_resolution, resolution);
    }
}
