/*
 * Shows a storage breakdown in one of two layouts picked by the AB_TEST_OPTION preference.
 * onCreateView inflates the chosen layout with its loading view visible. onViewCreated wires the
 * back button and checks usage-stats access, and onStart launches background threads that scan
 * apps and storage. buildStorageItems and buildNewStorageItems turn the category sizes held by
 * storageManager into cards for the first and second layout. abTestEnabled decides which binding,
 * adapter and card style are in use.
 */
package com.veldarex.veldarex.ui.fragment.memorymanager;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.veldarex.veldarex.R;

import adapters.StorageAdapter;
import adapters.StorageNewAdapter;

import databinding.FragmentDeviceMemoryBinding;
import databinding.FragmentDeviceMemoryNewBinding;

import fragments.IndexedClickListener;

import java.util.ArrayList;
import java.util.Map;

import listeners.ActionClickListener;

import managers.StorageHelper;

import memory.AppScanTask;
import memory.BaseDeviceMemoryFragment;
import memory.CancelClickListener;
import memory.StorageScanTask;
import memory.UsageAccessClickListener;

import models.StorageItem;

public class DeviceMemoryFragment extends BaseDeviceMemoryFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * Must be non-null before either build method runs; otherwise reading its category sizes
     * throws NullPointerException.
     */
    public StorageHelper storageManager;
    public boolean abTestEnabled;
    public FragmentDeviceMemoryBinding binding;
    public FragmentDeviceMemoryNewBinding newBinding;
    /**
     * Adapter for the first layout, created in onStart only when abTestEnabled is true.
     */
    public StorageAdapter appScanner;

    /**
     * Adapter for the second layout, created in onStart only when abTestEnabled is false; the
     * other adapter field keeps whatever value it had.
     */
    public StorageNewAdapter systemScanner;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("AB_TEST_OPTION", true)) {
            abTestEnabled = true;
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_memory, container,
                    false, null);
            // The loading view is made visible at inflation, before onStart has started any scan.
            binding.loadingView.setVisibility(View.VISIBLE);
            return binding.getRoot();
        } else {
            abTestEnabled = false;
            newBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_memory_new, container,
                    false, null);
            newBinding.loadingView.setVisibility(View.VISIBLE);
            return newBinding.getRoot();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each onStart creates a fresh adapter and new threads, so coming back to the fragment
        // scans again from the start. The adapter is assigned before start(), and Thread.start
        // guarantees that the new thread sees that write.
        if (abTestEnabled) {
            appScanner = new StorageAdapter();
            Thread appThread = new Thread(new AppScanTask(this));
            appThread.start();
        } else {
            systemScanner = new StorageNewAdapter();
            Thread systemThread = new Thread(new AppScanTask(this));
            systemThread.start();
        }

        // The storage scan runs in both modes, at the same time as the app scan; the two threads
        // are neither joined nor ordered.
        Thread storageThread = new Thread(new StorageScanTask(0,this));
        storageThread.start();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (abTestEnabled) {
            binding.toolbar.backButton.setOnClickListener(new IndexedClickListener(3, this));
        } else {
            newBinding.toolbar.backButton.setOnClickListener(new ActionClickListener(3, this));
        }

        // Runs on every view creation, so the permission prompt comes back each time the screen is
        // rebuilt while access is off.
        checkPackageStatsPermission();
    }

    /* for AB Testing*/
    public final ArrayList<StorageItem> buildStorageItems() {
        // Builds cards for the first layout. Each entry's key ordinal picks the icon, background
        // and title, and the entry's value string is shown as the size. For example, an entry with
        // ordinal 6 and value "3 GB" becomes a card with the upper-cased text_image string, the
        // ic_images icon and the green background. Cards follow the map's iteration order, and an
        // empty map gives an empty list.
        ArrayList<StorageItem> result = new ArrayList<>();
        for (Map.Entry<StorageHelper.Category, String> entry : storageManager.getCategorySizes().entrySet()) {
            Drawable icon;
            Drawable bgRes;
            Context context;
            int titleRes;
            // Only the file categories (ordinals 4 to 9) get a card
            switch (entry.getKey().ordinal()) {
                case 4:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_apps);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_red);
                    context = requireContext();
                    titleRes = R.string.text_app;
                    break;
                case 5:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_music);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_purple);
                    context = requireContext();
                    titleRes = R.string.text_audio;
                    break;
                case 6:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_images);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_green);
                    context = requireContext();
                    titleRes = R.string.text_image;
                    break;
                case 7:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_videos);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_blue);
                    context = requireContext();
                    titleRes = R.string.text_video;
                    break;
                case 8:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_system);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_alpha);
                    context = requireContext();
                    titleRes = R.string.text_system;
                    break;
                case 9:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_other);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_gray);
                    context = requireContext();
                    titleRes = R.string.text_other;
                    break;
                default:
                    continue;
            }
            String title = context.getString(titleRes);
            // toUpperCase uses the default locale, so the title's casing follows the device's
            // language settings.
            result.add(new StorageItem(title.toUpperCase(), icon, entry.getValue(), bgRes));
        }
        return result;
    }

    public final ArrayList<StorageItem> buildNewStorageItems() {
        // Same mapping as buildStorageItems but with the _new card backgrounds for the second
        // layout; the ordinal cases in both methods must be kept in step.
        ArrayList<StorageItem> result = new ArrayList<>();
        for (Map.Entry<StorageHelper.Category, String> entry : storageManager.getCategorySizes().entrySet()) {
            Drawable icon;
            Drawable bgRes;
            Context context;
            int titleRes;
            switch (entry.getKey().ordinal()) {
                case 4:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_apps);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_red_new);
                    context = requireContext();
                    titleRes = R.string.text_app;
                    break;
                case 5:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_music);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_purple_new);
                    context = requireContext();
                    titleRes = R.string.text_audio;
                    break;
                case 6:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_images);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_green_new);
                    context = requireContext();
                    titleRes = R.string.text_image;
                    break;
                case 7:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_videos);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_blue_new);
                    context = requireContext();
                    titleRes = R.string.text_video;
                    break;
                case 8:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_system);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_alpha_new);
                    context = requireContext();
                    titleRes = R.string.text_system;
                    break;
                case 9:
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_other);
                    bgRes = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_storage_app_card_gray_new);
                    context = requireContext();
                    titleRes = R.string.text_other;
                    break;
                default:
                    continue;
            }
            String title = context.getString(titleRes);
            result.add(new StorageItem(title.toUpperCase(), icon, entry.getValue(), bgRes));
        }
        return result;
    }

    private void checkPackageStatsPermission() {
        try {
            final AppOpsManager appOps = (AppOpsManager) requireContext().getSystemService(Context.APP_OPS_SERVICE);
            // Any mode other than MODE_ALLOWED, MODE_DEFAULT included, counts as no access and
            // leads to the dialog.
            boolean isPermissionOn = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), requireContext().getPackageName()) == AppOpsManager.MODE_ALLOWED;
            if (!isPermissionOn) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(R.string.alert_title_memory_permission);
                // Not cancelable, so the dialog closes only through the provide or cancel button.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.text_provide, new UsageAccessClickListener(this));
                builder.setNegativeButton(R.string.text_cancel, new CancelClickListener());
                builder.show();
            }
        } catch (Exception exception) {
            Log.e("TAG", "checkPackageStatsPermission: ", exception);
        }
    }
}
