/*
 * Shows the screen that follows a cleaning run, in one of two layouts, with four tip cards whose
 * visibility depends on timestamps kept in app_prefs. The clean result and cache value come from
 * view models scoped to the activity and shared with the activity's other screens, and data
 * binding passes them only to the first layout. The BaseFragment hooks setupViews,
 * setupContentView and setupAnimation fill the base-class fields headerButton, contentView and
 * animation from whichever binding was inflated. When the fragment pauses after a completed clean,
 * the shared cache value is reset to zero.
 */
package com.veldarex.veldarex.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import anim.ScreenAnimation;

import base.BaseFragment;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.viewmodel.CacheViewModel;

import common.ViewClickListener;

import databinding.FragmentCleanedBinding;
import databinding.FragmentCleanedNewBinding;

import dialog.OptionClickListener;
import dialog.PanelClickListener;
import dialog.RowClickListener;

import screen.EntryClickListener;
import screen.LinkClickListener;
import screen.NavigationClickListener;
import screen.ShortcutClickListener;

import state.CleanResultViewModel;

import util.TimeUtils;

public class CleanedFragment extends BaseFragment {

    public CleanResultViewModel cleanerViewModel;
    public CacheViewModel cacheViewModel;
    /**
     * These fields point into whichever binding was inflated, so the visibility code in setupViews
     * is the same for both layouts.
     */
    public ConstraintLayout apksDeletedCard, phoneInfoCard, tipsCard, notificationCard;

    public FragmentCleanedBinding abTestBinding;
    public FragmentCleanedNewBinding legacyBinding;
    public boolean isAbTestEnabled;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AB_TEST_OPTION selects which of the two layouts is shown.
        SharedPreferences prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        isAbTestEnabled = prefs.getBoolean("AB_TEST_OPTION", true);
        if (isAbTestEnabled) {
            abTestBinding = (FragmentCleanedBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_cleaned,
                    container, false, null);
            return abTestBinding.getRoot();
        } else {
            legacyBinding = (FragmentCleanedNewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_cleaned_new,
                    container, false, null);
            return legacyBinding.getRoot();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // cleanerViewModel is assigned in onViewCreated, which the lifecycle runs before onPause;
        // the cache figure is cleared only when a clean has happened.
        if (cleanerViewModel.cleaned) {
            // Resets the observed cache value to zero and notifies its observers.
            final ObservableLong sharedPrefsCache = cacheViewModel.cache.value;
            if (0 != sharedPrefsCache.get()) {
                sharedPrefsCache.set(0);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both view models are scoped to the activity, so this fragment sees the same instances as
        // the other fragments of that activity.
        cleanerViewModel = new ViewModelProvider(requireActivity()).get(CleanResultViewModel.class);
        cacheViewModel = new ViewModelProvider(requireActivity()).get(CacheViewModel.class);

        if (isAbTestEnabled) {
            // Only the first layout receives the clean result and cache observables; nothing is
            // bound to the other layout here.
            abTestBinding.setCleanResult(cleanerViewModel.result);
            abTestBinding.setCache(cacheViewModel.cache.value);
        }
    }

    @Override
    public final void setupViews() {
        Context context = requireContext();

        if (isAbTestEnabled) {
            apksDeletedCard = abTestBinding.apksDeletedCard;
            phoneInfoCard = abTestBinding.phoneInfoCard;
            tipsCard = abTestBinding.tipsCard;
            notificationCard = abTestBinding.notificationCard;
        } else {
            apksDeletedCard = legacyBinding.apksDeletedCard;
            phoneInfoCard = legacyBinding.phoneInfoCard;
            tipsCard = legacyBinding.tipsCard;
            notificationCard = legacyBinding.notificationCard;
        }

        // Each card is visible when TimeUtils.shouldShow accepts its stored timestamp, and a key
        // that was never written is passed as 0L. BLOCK_NOTIFICATION_MS and TIPS_FOR_DELETING_MS
        // receive the current time when the permissions and usage screens create their views.
        if (!TimeUtils.shouldShow(context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getLong("APKS_DELETED_MS", 0L))) {
            apksDeletedCard.setVisibility(View.GONE);
        } else {
            apksDeletedCard.setVisibility(View.VISIBLE);
        }
        if (!TimeUtils.shouldShow(context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getLong("PHONE_INFO_MS", 0L))) {
            phoneInfoCard.setVisibility(View.GONE);
        } else {
            phoneInfoCard.setVisibility(View.VISIBLE);
        }
        if (!TimeUtils.shouldShow(context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getLong("TIPS_FOR_DELETING_MS", 0L))) {
            tipsCard.setVisibility(View.GONE);
        } else {
            tipsCard.setVisibility(View.VISIBLE);
        }
        if (!TimeUtils.shouldShow(context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getLong("BLOCK_NOTIFICATION_MS", 0L))) {
            notificationCard.setVisibility(View.GONE);
        } else {
            notificationCard.setVisibility(View.VISIBLE);
        }
        // headerButton is taken from the same binding as the cards, so the base class works with
        // the header of the inflated layout.
        onSetupClickListeners();
        headerButton = isAbTestEnabled ? abTestBinding.header.button : legacyBinding.header.button;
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
    public final void onNavigateToMain() {
        // Navigates through the global action with no arguments and no NavOptions, so the
        // navigation graph's settings for that action apply.
        NavHostFragment.findNavController(this).navigate(R.id.action_global_mainFragment, null, null);
    }

    /**
     * Called from setupViews after the card fields are set; it gives each of the four card buttons
     * of the inflated layout its own listener object.
     */
    public final void onSetupClickListeners() {
        if (isAbTestEnabled) {
            abTestBinding.apksButton.setOnClickListener(new PanelClickListener(1, this));
            abTestBinding.phoneInfoButton.setOnClickListener(new RowClickListener(1, this));
            abTestBinding.tipsButton.setOnClickListener(new LinkClickListener(this, 0));
            abTestBinding.notificationButton.setOnClickListener(new EntryClickListener(this, 0));
        } else {
            legacyBinding.apksButton.setOnClickListener(new NavigationClickListener(this, 1));
            legacyBinding.phoneInfoButton.setOnClickListener(new ShortcutClickListener(this, 1));
            legacyBinding.tipsButton.setOnClickListener(new OptionClickListener(1, this));
            legacyBinding.notificationButton.setOnClickListener(new ViewClickListener(this, 2));
        }
    }
}
