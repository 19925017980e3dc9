/*
 * Shows per-app usage entries in one of two RecyclerView layouts, loading data only when
 * usage-stats access is confirmed and otherwise showing a dialog. onCreate registers two result
 * launchers, and onCreateView inflates one binding and records the layout flag. onViewCreated then
 * checks access and wires the adapter, observer and header listener for the inflated layout.
 * Creating the view writes the current time to TIPS_FOR_DELETING_MS in app_prefs, a key
 * CleanedFragment reads for its tips card. A tapped entry reaches openAppSettings, which opens the
 * system details page through appDetailsLauncher.
 */
package com.veldarex.veldarex.ui.fragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.viewmodel.ApplicationUsageViewModel;
import com.veldarex.veldarex.viewmodel.ViewModelFactory;

import common.SettingsResultCallback;

import databinding.FragmentApplicationUsageBinding;
import databinding.FragmentApplicationUsageNewBinding;

import dialog.ToolbarClickListener;
import dialog.UsageAccessDialog;

import listener.OnAppClickListener;

import model.AppUsageInfo;

import screen.BaseUsageFragment;
import screen.ButtonClickListener;
import screen.NewUsageObserver;
import screen.UsageAccessCallback;
import screen.UsageDialogListener;
import screen.UsageObserver;

import usage.NewUsageAdapter;
import usage.UsageAdapter;

public class ApplicationUsageFragment extends BaseUsageFragment implements OnAppClickListener {

    public UsageAdapter usageAdapter;
    public NewUsageAdapter legacyUsageAdapter;
    public ApplicationUsageViewModel viewModel;
    /**
     * The two launchers carry separate result callbacks, so the return from the usage-access
     * screen and the return from the app-details screen are handled apart.
     */
    public ActivityResultLauncher<Intent> usageAccessLauncher;
    public ActivityResultLauncher<Intent> appDetailsLauncher;
    public FragmentApplicationUsageBinding abTestBinding;
    public FragmentApplicationUsageNewBinding legacyBinding;
    public boolean isAbTestEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both launchers are registered in onCreate because registration must happen before the
        // fragment is started; doing it in openAppSettings would throw IllegalStateException.
        usageAccessLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new UsageAccessCallback(this)
        );
        appDetailsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SettingsResultCallback(1, this)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AB_TEST_OPTION selects which of the two layouts is shown.
        SharedPreferences prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // The flag is read again on every view creation and is true when nothing is stored;
        // onViewCreated relies on it to choose the binding that is not null.
        isAbTestEnabled = prefs.getBoolean("AB_TEST_OPTION", true);
        if (isAbTestEnabled) {
            abTestBinding = (FragmentApplicationUsageBinding) DataBindingUtil.inflate(inflater,
                    R.layout.fragment_application_usage, container, false, null);
            return abTestBinding.getRoot();
        } else {
            legacyBinding = (FragmentApplicationUsageNewBinding) DataBindingUtil.inflate(inflater,
                    R.layout.fragment_application_usage_new, container, false, null);
            return legacyBinding.getRoot();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedPreferences prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // This timestamp later decides whether CleanedFragment shows its tips card.
        prefs.edit().putLong("TIPS_FOR_DELETING_MS", System.currentTimeMillis()).apply();

        viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(ApplicationUsageViewModel.class);

        // Usage access counts as granted through the app op, or through the permission while the op is at its default.
        Context context = requireContext();
        // checkOpNoThrow returns a mode instead of throwing a SecurityException, and it checks
        // this app's own uid and package.
        int mode = context.getSystemService(AppOpsManager.class)
                .checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName());
        // For example, MODE_IGNORED or MODE_ERRORED yields false even when the permission is held,
        // while MODE_DEFAULT yields whatever the permission check returns.
        boolean hasUsageAccess = mode == AppOpsManager.MODE_DEFAULT
                ? context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED
                : mode == AppOpsManager.MODE_ALLOWED;
        // Without access, loadUsageData is not called from this method, and UsageDialogListener
        // receives the dialog's events instead.
        if (hasUsageAccess) {
            viewModel.loadUsageData();
        } else {
            UsageAccessDialog dialog = new UsageAccessDialog();
            dialog.listener = new UsageDialogListener(this);
            // The dialog's simple class name serves as its tag in the parent fragment manager.
            dialog.show(getParentFragmentManager(), UsageAccessDialog.class.getSimpleName());
        }

        if (isAbTestEnabled) {
            usageAdapter = new UsageAdapter();
            usageAdapter.listener = this;
            abTestBinding.recyclerView.setAdapter(usageAdapter);
            // Declares that adapter changes never alter the RecyclerView's own size, so it can
            // skip a full layout request when the usage list changes.
            abTestBinding.recyclerView.setHasFixedSize(true);
            abTestBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

            DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_divider);
            // With no drawable resolved, no divider decoration is added.
            if (dividerDrawable != null) {
                divider.setDrawable(dividerDrawable);
                abTestBinding.recyclerView.addItemDecoration(divider);
            }

            // Bound to the view lifecycle, so the observer is removed when the view is destroyed
            // and re-added on the next onViewCreated.
            viewModel.usageList.observe(getViewLifecycleOwner(), new UsageObserver(this));

            abTestBinding.header.button.setOnClickListener(new ButtonClickListener(0, this));

        } else {
            legacyUsageAdapter = new NewUsageAdapter();
            legacyUsageAdapter.listener = this;
            legacyBinding.recyclerView.setAdapter(legacyUsageAdapter);
            legacyBinding.recyclerView.setHasFixedSize(true);
            legacyBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

            DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_divider);
            if (dividerDrawable != null) {
                divider.setDrawable(dividerDrawable);
                legacyBinding.recyclerView.addItemDecoration(divider);
            }

            viewModel.usageList.observe(getViewLifecycleOwner(), new NewUsageObserver(this));

            legacyBinding.header.button.setOnClickListener(new ToolbarClickListener(1, this));
        }
    }

    @Override
    public final void openAppSettings(Object item) {
        // The item must be an AppUsageInfo; any other type throws ClassCastException.
        String packageName = ((AppUsageInfo) item).packageName;

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme URI tells the details action which app to open.
        intent.setData(Uri.fromParts("package", packageName, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Launching through appDetailsLauncher sends the return from settings to the
        // SettingsResultCallback registered in onCreate.
        appDetailsLauncher.launch(intent);
    }
}
