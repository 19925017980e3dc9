package com.veldarex.veldarex.ui.fragment.scan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.ActionOnlyNavDirections;

import base.BaseScanFragment;

import com.bumptech.glide.Glide;
import com.veldarex.veldarex.R;
import com.veldarex.veldarex.ui.activity.MainActivity;

import databinding.FragmentScanningBinding;
import databinding.FragmentScanningNewBinding;

import listener.ScanLayoutListener;

import utils.ScanHandler;
import utils.ScanTextUpdater;

// Inflates the scanning animation screen
public class ScanningFragment extends BaseScanFragment {

    public FragmentScanningBinding scanningBinding;
    public FragmentScanningNewBinding newScanningBinding;
    /**
     * Set in onCreateView to say which binding was inflated; the binding for the other layout
     * stays null.
     */
    public boolean usingOldLayout;  // A/B test

    // Mark: Lifecycle Methods

    // Inflate the layout for this fragment
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Choose the layout from the A/B test flag stored in shared prefs
        Context context = requireContext();
        Log.i("MY_LOG", "scan_frag_pref " + context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("AB_TEST_OPTION", true));
        Log.i("MY_LOG", "scan_frag_pref_bool false");
        // A missing preference counts as true, so the fragment_scanning layout is the default.
        if (context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("AB_TEST_OPTION", true)) {
            scanningBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_scanning, container, false);
            usingOldLayout = true;
            return scanningBinding.getRoot();
        } else {
            newScanningBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_scanning_new, container, false);
            usingOldLayout = false;
            return newScanningBinding.getRoot();
        }
    }

    // Set up the UI
    @Override
    public final void onViewCreated(@NonNull View view, Bundle b) {
        super.onViewCreated(view, b);

        // Only the binding inflated in onCreateView is non-null, so each branch touches just its
        // own binding.
        if (usingOldLayout) {
            // Scanning text animation loop
            final TextView textView = scanningBinding.scanningText;
            // A one-element array gives the updater a counter it can change and that survives
            // between its posts.
            final int[] counter = {0};
            ScanHandler.handler.post(new ScanTextUpdater(counter, textView));
        } else {
            // Register a callback to be called when the view tree/root view's layout is displayed
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ScanLayoutListener(this, view));

            newScanningBinding.progressAnimation.playAnimation();

            // Load the progress drawable with Glide
            Glide.with(this)
                    .load(R.drawable.pb)
                    .centerCrop()
                    .into(newScanningBinding.progressImage);
        }
    }

    // Mark: Overriden Methods

    // Override method from superclass. Navigate to cleaned fragment
    @Override
    public final void navigateNext() {
        navigate(new ActionOnlyNavDirections(R.id.action_scanningFragment_to_cleanedFragment));
    }

    // Override method from superclass. Stop the animation, use any pending ad and move on
    @Override
    public final void onScanFinished() {
        // A null token removes every pending callback and message on the shared handler, which
        // stops the text loop started in onViewCreated.
        ScanHandler.handler.removeCallbacksAndMessages(null);
        if (requireActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) requireActivity();
            o6.a_2 interstitialAd = activity.interstitialAd;
            if (interstitialAd != null) {
                // Use the pending ad once and drop the reference
                interstitialAd.e(activity);
                // Clearing the reference means a later finish on the same activity won't show this
                // ad again.
                activity.interstitialAd = null;
            }
        }

        // Navigate after a short delay and reset the scan state
        Handler handler = new Handler(Looper.getMainLooper());
        // Navigation runs 300 ms later on the main thread, so the scan state below is reset before
        // it happens.
        handler.postDelayed(this::navigateNext, 300);
        scanState.status.title.set(getString(R.string.text_scanning));
        scanState.status.messageRes.set(R.string.text_no_viruses_found);
        scanState.status.inProgress.set(false);
        scanState.scanning = false;
    }

    // Override method from superclass. Change duration for animation
    @Override
    public final void initAnimationDuration() {
        // 8000 ms, so the scanning animation runs for 8 seconds.
        animationDuration = 8000L;
    }
}
