/*
 * Shows the welcome screen in one of two layouts chosen by the AB_TEST_OPTION preference, then
 * connects the WelcomeViewModel state, the consent flow and the click handlers to whichever
 * binding was inflated. onCreateView must run before onViewCreated, because it sets abTestEnabled
 * and the one binding that onViewCreated uses; the other binding stays null. While its view
 * exists, the fragment is the listener of the application-wide ConsentManager, and it removes
 * itself in onDestroyView. dismissConsentForm acts on the consent form held by the hosting
 * MainActivity or ConsentFormHolder, and openPrivacyPolicy opens the policy URL.
 */
package com.veldarex.veldarex.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.app.MyApplication;
import com.veldarex.veldarex.ui.activity.MainActivity;
import com.veldarex.veldarex.viewmodel.ViewModelFactory;
import com.veldarex.veldarex.viewmodel.WelcomeViewModel;

import activities.ConsentFormHolder;

import databinding.FragmentWelcomeBinding;
import databinding.FragmentWelcomeNewBinding;

import e9.b_2;

import fragments.BaseWelcomeFragment;
import fragments.IndexedClickListener;
import fragments.PositionClickListener;
import fragments.WelcomeActivityCallback;
import fragments.WelcomeBackPressedCallback;
import fragments.WelcomeCheckedListener;
import fragments.WelcomeConsentListener;
import fragments.WelcomeNewActivityCallback;
import fragments.WelcomeNewCheckedListener;

import listeners.KeyedClickListener;
import listeners.RoutedClickListener;
import listeners.SwitchClickListener;
import listeners.TaggedClickListener;

import managers.ConsentDismissListener;
import managers.ConsentManager;

import o6.a_2;

public class WelcomeFragment extends BaseWelcomeFragment {

    public static final int DEFAULT_MODE = 0;

    public WelcomeViewModel viewModel;
    /**
     * True when the preference selected fragment_welcome and welcomeBinding; false means
     * fragment_welcome_new and welcomeNewBinding.
     */
    public boolean abTestEnabled;
    public FragmentWelcomeBinding welcomeBinding;
    public FragmentWelcomeNewBinding welcomeNewBinding;
    /**
     * Kept so that onDestroyView can check, by identity, whether the shared ConsentManager still
     * points at this fragment's listener.
     */
    private ConsentManager.ConsentListener welcomeConsentListener;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install gets fragment_welcome. Inflating with
        // attachToRoot false leaves attaching the view to the fragment manager.
        if(sharedPreferences.getBoolean("AB_TEST_OPTION",true)){
            abTestEnabled = true;
            welcomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, container,
                    false, null);
            return welcomeBinding.getRoot();
        }else{
            abTestEnabled = false;
            welcomeNewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_welcome_new, container,
                    false, null);
            return welcomeNewBinding.getRoot();
        }

    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        OnBackPressedCallback callback = new WelcomeBackPressedCallback();
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and does not pile up when the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        // Scoped to this fragment, so the same WelcomeViewModel instance is returned when the view
        // is recreated.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(requireContext())).get(WelcomeViewModel.class);
        if(abTestEnabled){
            welcomeBinding.setState(viewModel.state);
        }else{
            welcomeNewBinding.setState(viewModel.state);
        }

        ConsentManager consentManger = MyApplication.consentManager;
        welcomeConsentListener = new WelcomeConsentListener(this);
        // ConsentManager holds a single listener, so this assignment replaces any earlier one.
        consentManger.listener = welcomeConsentListener;
        FragmentActivity activity = getActivity();
        b_2 consentForm = consentManger.consentForm;
        if(consentForm != null){
            // Show the consent form in a full-screen translucent dialog
            ConsentDismissListener dismissListener = new ConsentDismissListener(consentManger, activity);
            consentForm.show(activity, dismissListener);
        }
        else {
             // With no pending form, the listener read here is the one just assigned, so this
             // fragment's WelcomeConsentListener is told at once that consent is ready.
             ConsentManager.ConsentListener consentListener = consentManger.listener;
            if (consentListener != null){
                consentListener.onConsentReady();
            }
        }

        if(abTestEnabled){
            welcomeBinding.checkBox.setOnCheckedChangeListener(new WelcomeCheckedListener(this));
            // The cast assumes that the host is MainActivity; any other host makes it throw
            // ClassCastException.
            if(getActivity() != null){
                ((MainActivity) getActivity()).welcomeCallback = new WelcomeActivityCallback(this);
            }
            welcomeBinding.continueButton.setOnClickListener(new SwitchClickListener(2,this));
            welcomeBinding.policyText.setOnClickListener(new RoutedClickListener(2,this));
            welcomeBinding.optionsButton.setOnClickListener(new IndexedClickListener(2,this));
        }else{
            welcomeNewBinding.checkBox.setOnCheckedChangeListener(new WelcomeNewCheckedListener(this));
            if(getActivity() != null){
                ((MainActivity) getActivity()).welcomeCallback = new WelcomeNewActivityCallback(this);
            }
            welcomeNewBinding.continueButton.setOnClickListener(new KeyedClickListener(3,this));
            welcomeNewBinding.policyText.setOnClickListener(new TaggedClickListener(3,this));
            welcomeNewBinding.optionsButton.setOnClickListener(new PositionClickListener(this,2));
        }


    }

    public final void openPrivacyPolicy() {
        // startActivity throws ActivityNotFoundException if no installed app can handle the URL.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
        requireContext().startActivity(browserIntent);
    }
    public final void dismissConsentForm(){
        // The activity's own form takes priority: it is passed to e with the activity and then set
        // to null, so a second call does nothing. Otherwise the form in ConsentFormHolder is used
        // and left in place.
        if(((MainActivity) requireActivity()).consentForm != null ){
            MainActivity welcomeActivity = (MainActivity) requireActivity();
            a_2 consentForm = welcomeActivity.consentForm;
            if(consentForm != null){
                consentForm.e(welcomeActivity);
                welcomeActivity.consentForm = null;
            }
        }else{
            a_2 consentForm = ConsentFormHolder.consentForm;
            if(consentForm != null){
                consentForm.e(requireActivity());
            }
        }
    }


    @Override
    public final void onDestroyView() {
        ConsentManager consentManger = MyApplication.consentManager;
        // Clears the shared listener only if it is still this fragment's, so a listener set later
        // by another screen is not removed.
        if (consentManger != null && consentManger.listener == welcomeConsentListener) {
            consentManger.listener = null;
        }
        welcomeConsentListener = null;
        super.onDestroyView();
    }
}
