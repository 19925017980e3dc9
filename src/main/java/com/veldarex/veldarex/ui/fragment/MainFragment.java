/*
 * Home screen that shows the shared main state in one of two layouts, wires its header and four
 * action buttons, and may offer a rate dialog. onViewCreated binds the state of the
 * activity-scoped MainViewModel and attaches listeners for the inflated layout. It then decides on
 * the rate dialog from flags read through PreferencesHelper and registers a back-press callback
 * tied to the view's lifecycle. setupViews and setupContentView pass the inflated header and
 * container to BaseMainFragment fields.
 */
package com.veldarex.veldarex.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import anim.ScreenAnimation;

import com.veldarex.veldarex.R;

import databinding.FragmentMainBinding;
import databinding.FragmentMainNewBinding;

import dialog.CardClickListener;
import dialog.HeaderClickListener;
import dialog.PanelClickListener;
import dialog.RateAppDialog;
import dialog.RowClickListener;
import dialog.TileClickListener;
import dialog.ToolbarClickListener;

import home.BaseMainFragment;

import prefs.PreferencesHelper;

import screen.ButtonClickListener;
import screen.EntryClickListener;
import screen.LinkClickListener;
import screen.MainBackCallback;
import screen.NavigationClickListener;
import screen.RateDialogListener;

import state.MainViewModel;

public class MainFragment extends BaseMainFragment {

    public MainViewModel mainViewModel;
    public FragmentMainBinding abTestBinding;
    public FragmentMainNewBinding legacyBinding;
    public boolean isAbTestEnabled;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AB_TEST_OPTION selects which of the two layouts is shown.
        SharedPreferences prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        isAbTestEnabled = prefs.getBoolean("AB_TEST_OPTION", true);
        if (isAbTestEnabled) {
            abTestBinding = (FragmentMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main,
                    container, false, null);
            return abTestBinding.getRoot();
        } else {
            legacyBinding = (FragmentMainNewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main_new,
                    container, false, null);
            return legacyBinding.getRoot();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the state bound below is the same instance the other screens
        // of that activity use.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        if (isAbTestEnabled) {
            abTestBinding.setMainState(mainViewModel.state);
        } else {
            legacyBinding.setMainState(mainViewModel.state);
        }

        if (isAbTestEnabled) {
            abTestBinding.header.actionButton.setOnClickListener(new HeaderClickListener(1, this));
            abTestBinding.phoneInfoButton.setOnClickListener(new CardClickListener(1, this));
            abTestBinding.apksButton.setOnClickListener(new ButtonClickListener(1, this));
            abTestBinding.notificationButton.setOnClickListener(new ToolbarClickListener(2, this));
            abTestBinding.tipsButton.setOnClickListener(new TileClickListener(1, this));
        } else {
            legacyBinding.header.button.setOnClickListener(new PanelClickListener(2, this));
            legacyBinding.phoneInfoButton.setOnClickListener(new RowClickListener(2, this));
            legacyBinding.apksButton.setOnClickListener(new LinkClickListener(this, 1));
            legacyBinding.notificationButton.setOnClickListener(new EntryClickListener(this, 1));
            legacyBinding.tipsButton.setOnClickListener(new NavigationClickListener(this, 2));
        }

        // A new helper replaces the previous one on the shared view model each time the view is
        // created.
        mainViewModel.preferences = new PreferencesHelper(getContext());
        // The rate dialog is offered once per session, only after the rules were accepted and not on the first launch.
        if (Boolean.valueOf(mainViewModel.preferences.getPreferences().getBoolean("IS_ACCEPTED_RULES", false))
                && mainViewModel.preferences.getPreferences().getBoolean("IS_NEED_TO_SHOW_RATE_IN_THIS_SESSION", true)) {
            // Example: on the first visit after the rules are accepted, IS_FIRST_OPEN is still
            // true, so the else branch clears it. On the next view creation, with the session flag
            // still true and IS_NEED_TO_SHOW_RATE defaulting to true, the dialog is shown.
            if (!Boolean.valueOf(mainViewModel.preferences.getPreferences().getBoolean("IS_FIRST_OPEN", true))
                    && mainViewModel.preferences.getPreferences().getBoolean("IS_NEED_TO_SHOW_RATE", true)
                    && mainViewModel.preferences.getPreferences().getBoolean("IS_NEED_TO_SHOW_RATE_IN_THIS_SESSION", true)) {
                RateAppDialog rateAppDialog = new RateAppDialog();
                // The session flag is cleared before showing, so later view creations skip the
                // dialog until something sets the flag back to true, even if this one is dismissed
                // without a choice.
                mainViewModel.preferences.getPreferences().edit().putBoolean("IS_NEED_TO_SHOW_RATE_IN_THIS_SESSION", false).apply();
                rateAppDialog.listener = new RateDialogListener(this);
                rateAppDialog.show(getParentFragmentManager(), RateAppDialog.class.getSimpleName());
            } else {
                // Also reached whenever IS_NEED_TO_SHOW_RATE is false, in which case writing false
                // again changes nothing.
                mainViewModel.preferences.getPreferences().edit().putBoolean("IS_FIRST_OPEN", false).apply();
            }
        }

        MainBackCallback onBackPressedCallback = new MainBackCallback();
        // Adding the callback with the view lifecycle owner removes it when the view is destroyed,
        // so rebuilding the view does not leave extra callbacks on the activity's dispatcher.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
    }

    @Override
    public final void setupContentView() {
        contentView = isAbTestEnabled ? abTestBinding.container : legacyBinding.container;
    }

    @Override
    public final void setupAnimation() {
        animation = ScreenAnimation.DEFAULT;
    }

    @Override
    public final void setupViews() {
        if (isAbTestEnabled) {
            // Only the header field that matches the inflated layout is assigned, and the other
            // keeps its current value.
            headerBinding = abTestBinding.header;
        } else {
            newHeaderBinding = legacyBinding.header;
        }
    }
}
