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
 * Kind 1: the per-app scan of the storage screen's _new layout (off the main thread), the twin of
 * AppScanTask: the apps' sizes go to its app list.
 */
public class AppScanNewTask implements Runnable {
    private final int kind;
    private final DeviceMemoryFragment fragment;

    public AppScanNewTask(int kind, DeviceMemoryFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        Context host = fragment.getContext();
        if (host == null) {
            return;
        }
        Context context = host.getApplicationContext();
        List<StorageItem> apps = new StorageHelper(context).appItems();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.getView() == null) {
                return;
            }
            fragment.newBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            fragment.newBinding.recyclerView.setAdapter(fragment.systemScanner);
            fragment.systemScanner.setItems(apps);
        });
    }
}
