/*
 * Runs StorageHelper.appItems on the thread that calls run, so it blocks that thread while every
 * installed app is queried. It then posts the list to the main looper, where the abTestEnabled
 * flag picks which binding and which adapter receive it.
 */
package memory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldarex.veldarex.ui.fragment.memorymanager.DeviceMemoryFragment;

import java.util.List;

import managers.StorageHelper;

import models.StorageItem;

/**
 * The storage screen's per-app scan (off the main thread): the apps' sizes go to the app list of
 * the layout shown.
 */
public class AppScanTask implements Runnable {
    private final DeviceMemoryFragment fragment;

    public AppScanTask(DeviceMemoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getContext returns null once the fragment is detached, so the task stops before any scan
        // starts.
        Context host = fragment.getContext();
        if (host == null) {
            return;
        }
        Context context = host.getApplicationContext();
        List<StorageItem> apps = new StorageHelper(context).appItems();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The scan can outlast the fragment's view; a null view means it is gone, so the
            // results are dropped instead of touching old bindings.
            if (fragment.getView() == null) {
                return;
            }
            // When true, the list goes to binding with appScanner; when false, it goes to
            // newBinding (the _new layout) with systemScanner.
            if (fragment.abTestEnabled) {
                fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                fragment.binding.recyclerView.setAdapter(fragment.appScanner);
                fragment.appScanner.setItems(apps);
            } else {
                fragment.newBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                fragment.newBinding.recyclerView.setAdapter(fragment.systemScanner);
                fragment.systemScanner.setItems(apps);
            }
        });
    }
}
