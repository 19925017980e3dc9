/*
 * Shows device details from DeviceInfoViewModel in one of two layouts picked by the AB_TEST_OPTION
 * preference, and records when the screen was last opened. onCreateView sets abTestEnabled and
 * inflates only the matching binding, which onViewCreated then fills with seven view-model values
 * and a back-button listener. Because onViewCreated uses that flag and binding, the two methods
 * must run in that order.
 */
package com.veldarex.veldarex.ui.fragment.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.viewmodel.DeviceInfoViewModel;
import com.veldarex.veldarex.viewmodel.ViewModelFactory;

import databinding.FragmentDeviceInfoBinding;
import databinding.FragmentDeviceInfoNewBinding;

import deviceinfo.BaseDeviceInfoFragment;

import fragments.TargetClickListener;

import listeners.DispatchClickListener;

public class DeviceInfoFragment extends BaseDeviceInfoFragment {
    public static final int DEFAULT_MODE = 0;
    public DeviceInfoViewModel viewModel;
    public boolean abTestEnabled;
    public FragmentDeviceInfoBinding binding;
    public FragmentDeviceInfoNewBinding newBinding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // An absent key counts as true, which gives fragment_device_info and binding; in that case
        // newBinding stays null, and the other way round when the key is false.
        if(sharedPreferences.getBoolean("AB_TEST_OPTION",true)){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_info, container,
                    false, null);
            abTestEnabled = true;
            return binding.getRoot();
        }else{
            newBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_info_new, container,
                    false, null);
            abTestEnabled = false;
            return newBinding.getRoot();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        long now = System.currentTimeMillis();
        Log.i("MY_LOG", "COLLING");
        // Stores the time of each view creation under PHONE_INFO_MS. apply writes to disk
        // asynchronously, so this call does not block the main thread.
        requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit()
                .putLong("PHONE_INFO_MS", now)
                .apply();

        // Scoped to this fragment, so a recreated view gets the same DeviceInfoViewModel.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(DeviceInfoViewModel.class);

        // Both branches pass the same seven view-model fields; they must stay in step when a field
        // is added or removed.
        if(abTestEnabled){
            binding.setBrandInfo(viewModel.brandInfo);
            binding.setModelInfo(viewModel.modelInfo);
            binding.setCpuInfo(viewModel.cpuInfo);
            binding.setRamInfo(viewModel.ramInfo);
            binding.setStorageInfo(viewModel.storageInfo);
            binding.setAndroidVersionInfo(viewModel.androidVersionInfo);
            binding.setResolutionInfo(viewModel.resolutionInfo);

        }else{
            newBinding.setBrandInfo(viewModel.brandInfo);
            newBinding.setModelInfo(viewModel.modelInfo);
            newBinding.setCpuInfo(viewModel.cpuInfo);
            newBinding.setRamInfo(viewModel.ramInfo);
            newBinding.setStorageInfo(viewModel.storageInfo);
            newBinding.setAndroidVersionInfo(viewModel.androidVersionInfo);
            newBinding.setResolutionInfo(viewModel.resolutionInfo);
        }

        if(abTestEnabled){
            binding.toolbar.backButton.setOnClickListener(new TargetClickListener(this, 2));

        }else{
            newBinding.toolbar.backButton.setOnClickListener(new DispatchClickListener(2, this));
        }

    }
}
