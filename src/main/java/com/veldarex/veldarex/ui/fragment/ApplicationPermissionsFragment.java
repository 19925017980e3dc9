/*
 * Shows per-app permission entries in one of two RecyclerView layouts and opens the system
 * app-details screen for a tapped entry. onCreateView inflates one binding and sets
 * isAbTestEnabled, and onViewCreated then branches on that flag to build the matching adapter,
 * observer and header listener, so it depends on onCreateView having run first, which the fragment
 * lifecycle ensures. Creating the view stores the current time under BLOCK_NOTIFICATION_MS in the
 * shared app_prefs file, and CleanedFragment reads that key for its notification card. Adapters
 * call back into openAppSettings through OnAppClickListener.
 */
package com.veldarex.veldarex.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.veldarex.veldarex.viewmodel.ApplicationPermissionsViewModel;
import com.veldarex.veldarex.viewmodel.ViewModelFactory;

import databinding.FragmentApplicationsPermissionsBinding;
import databinding.FragmentApplicationsPermissionsNewBinding;

import listener.OnAppClickListener;

import model.AppPermissionInfo;

import permissions.NewPermissionsAdapter;
import permissions.PermissionsAdapter;

import screen.BasePermissionsFragment;
import screen.ModelLoadRunnable;
import screen.NavigationClickListener;
import screen.NewPermissionsObserver;
import screen.PermissionsObserver;
import screen.ShortcutClickListener;

public class ApplicationPermissionsFragment extends BasePermissionsFragment implements OnAppClickListener {

    /**
     * Only the adapter that matches isAbTestEnabled is created for a given view, and the other
     * stays null.
     */
    public PermissionsAdapter permissionsAdapter;
    public NewPermissionsAdapter legacyPermissionsAdapter;
    public ApplicationPermissionsViewModel viewModel;
    /**
     * Created in onCreate and used only by openAppSettings; its result callback ignores the
     * returned result.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Exactly one of these two bindings is inflated per view, and every later access is guarded by
     * isAbTestEnabled so the null one is never touched.
     */
    public FragmentApplicationsPermissionsBinding abTestBinding;
    public FragmentApplicationsPermissionsNewBinding legacyBinding;
    public boolean isAbTestEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate meets the rule that registerForActivityResult runs before the
        // fragment reaches STARTED; registering later, for example from a click, throws
        // IllegalStateException.
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> { }
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AB_TEST_OPTION selects which of the two layouts is shown.
        SharedPreferences prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // The preference is read again each time the view is built, so a changed value takes
        // effect on the next view creation; with no stored value, the first layout is used.
        isAbTestEnabled = prefs.getBoolean("AB_TEST_OPTION", true);
        if (isAbTestEnabled) {
            abTestBinding = (FragmentApplicationsPermissionsBinding) DataBindingUtil.inflate(inflater,
                    R.layout.fragment_applications_permissions, container, false, null);
            return abTestBinding.getRoot();
        } else {
            legacyBinding = (FragmentApplicationsPermissionsNewBinding) DataBindingUtil.inflate(inflater,
                    R.layout.fragment_applications_permissions_new, container, false, null);
            return legacyBinding.getRoot();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedPreferences prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // The timestamp is written with apply(), so it is saved in the background and is already
        // visible to later reads of app_prefs in this process.
        prefs.edit().putLong("BLOCK_NOTIFICATION_MS", System.currentTimeMillis()).apply();

        viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(ApplicationPermissionsViewModel.class);
        // The no-argument Handler uses the main thread's looper here, so the runnable runs only
        // after onViewCreated returns, when the permissions observer below is already attached.
        new Handler().post(new ModelLoadRunnable(1, viewModel));

        if (isAbTestEnabled) {
            permissionsAdapter = new PermissionsAdapter();
            permissionsAdapter.listener = this;

            abTestBinding.recyclerView.setAdapter(permissionsAdapter);
            abTestBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

            DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_divider);
            // The divider is added only when the drawable resolves; if getDrawable returns null,
            // the list gets no divider at all.
            if (dividerDrawable != null) {
                divider.setDrawable(dividerDrawable);
                abTestBinding.recyclerView.addItemDecoration(divider);
            }

            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed, so a rebuilt view does not add a second observer to the same view model.
            viewModel.permissions.observe(getViewLifecycleOwner(), new PermissionsObserver(this));

            abTestBinding.header.button.setOnClickListener(new NavigationClickListener(this, 0));

        } else {
            legacyPermissionsAdapter = new NewPermissionsAdapter();
            legacyPermissionsAdapter.listener = this;

            legacyBinding.recyclerView.setAdapter(legacyPermissionsAdapter);
            legacyBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

            DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_divider);
            if (dividerDrawable != null) {
                divider.setDrawable(dividerDrawable);
                legacyBinding.recyclerView.addItemDecoration(divider);
            }

            viewModel.permissions.observe(getViewLifecycleOwner(), new NewPermissionsObserver(this));

            legacyBinding.header.button.setOnClickListener(new ShortcutClickListener(this, 0));
        }
    }

    @Override
    public final void openAppSettings(Object item) {
        // The item must be an AppPermissionInfo; any other type throws ClassCastException.
        String packageName = ((AppPermissionInfo) item).packageName;

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // fromParts builds a package:<name> URI, the form the app-details settings action uses to
        // choose which app to show.
        intent.setData(Uri.fromParts("package", packageName, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        settingsLauncher.launch(intent);
    }
}
