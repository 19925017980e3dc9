/*
 * Shows five consent switches, restores each from a stored boolean, and turns the current switch
 * positions into analytics consent settings. onViewCreated fills in the texts and sets every
 * switch state, and only then attaches a SwitchCheckedListener to each switch with indexes 0 to 4.
 * updateConsent reads all five switches at once. It sends four of them as consent types and uses
 * the fifth to turn analytics collection on or off. It then writes all five back under the same
 * preference keys.
 */
package com.ixrerex.solarcleaner.ui.about

import handlers.ClickHandler
import preferences.getBooleanPreference
import preferences.putBooleanPreference
import databinding.AboutDataSettingsBinding
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.analytics.AnalyticsHolder as AnalyticsProvider
import insets.EdgeToEdgeUtils
import listeners.SwitchCheckedListener

class AboutDataSettingsFragment : Fragment() {

    /**
     * Set in onCreateView and read by the view setup and by updateConsent, so neither may run
     * before the view is created, or the lateinit access throws.
     */
    lateinit var binding: AboutDataSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AboutDataSettingsBinding.inflate(inflater, container, false)
        val viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeUtils.enableEdgeToEdge(requireActivity())

        // Top padding equals the status bar height and bottom padding the navigation bar height,
        // so after the edge-to-edge call above the header and the last switch are not drawn under
        // the system bars.
        binding.root.setPadding(0,EdgeToEdgeUtils.getStatusBarHeight(requireActivity()),0, EdgeToEdgeUtils.getNavigationBarHeight(requireActivity()))

        // States are restored before any listener is attached below, so these assignments do not
        // reach SwitchCheckedListener; true is passed as the default for every key.
        binding.analyticsFirebase.switchView.isChecked = requireContext().getBooleanPreference("analyticsFirebase", true);
        binding.analyticsStorage.switchView.isChecked = requireContext().getBooleanPreference("analyticsStorage", true);
        binding.adStorage.switchView.isChecked = requireContext().getBooleanPreference("adStorage", true);
        binding.adUserData.switchView.isChecked = requireContext().getBooleanPreference("adUserData",  true);
        binding.adPersonalization.switchView.isChecked = requireContext().getBooleanPreference("adPersonalization", true);

        binding.header.title.text = getString(R.string.preference_consent_title)
        binding.header.subtitle.text = getString(R.string.preference_consent_summary)
        binding.header.demoMode.visibility = View.GONE
        binding.header.backButton.setOnClickListener(ClickHandler(this, 5))

        // The index tells the shared listener which switch changed
        binding.analyticsFirebase.title.text = getString(R.string.analytics_firebase_title)
        binding.analyticsFirebase.summary.text = getString(R.string.analytics_firebase_summary)
        binding.analyticsFirebase.switchView.setOnCheckedChangeListener(SwitchCheckedListener(this, 0))

        binding.analyticsStorage.title.text = getString(R.string.analytics_storage_title)
        binding.analyticsStorage.summary.text = getString(R.string.analytics_storage_summary)
        binding.analyticsStorage.switchView.setOnCheckedChangeListener(SwitchCheckedListener(this, 1))

        binding.adStorage.title.text = getString(R.string.ad_storage_title)
        binding.adStorage.summary.text = getString(R.string.ad_storage_summary)
        binding.adStorage.switchView.setOnCheckedChangeListener(SwitchCheckedListener(this, 2))

        binding.adUserData.title.text = getString(R.string.ad_user_data_title)
        binding.adUserData.summary.text = getString(R.string.ad_user_data_summary)
        binding.adUserData.switchView.setOnCheckedChangeListener(SwitchCheckedListener(this, 3))

        binding.adPersonalization.title.text = getString(R.string.ad_personalization_title)
        binding.adPersonalization.summary.text = getString(R.string.ad_personalization_summary)
        binding.adPersonalization.switchView.setOnCheckedChangeListener(SwitchCheckedListener(this, 4))

    }


    /**
     * Snapshots all five switches at the moment of the call, not only the one that changed; for
     * example, with only adStorage off, AD_STORAGE is sent as DENIED, the other three types as
     * GRANTED, and collection stays enabled.
     */
    fun updateConsent() {
        val analyticsFirebase = binding.analyticsFirebase.switchView.isChecked
        val analyticsStorage = binding.analyticsStorage.switchView.isChecked
        val adStorage = binding.adStorage.switchView.isChecked
        val adUserData = binding.adUserData.switchView.isChecked
        val adPersonalization = binding.adPersonalization.switchView.isChecked

        // A LinkedHashMap keeps the four entries in insertion order when they are handed to
        // setConsent.
        val consentMap = LinkedHashMap<ConsentType, ConsentStatus>()
        consentMap.put(ConsentType.ANALYTICS_STORAGE, if (analyticsStorage) ConsentStatus.GRANTED else ConsentStatus.DENIED)
        consentMap.put(ConsentType.AD_STORAGE, if (adStorage) ConsentStatus.GRANTED else ConsentStatus.DENIED)
        consentMap.put(ConsentType.AD_USER_DATA, if (adUserData) ConsentStatus.GRANTED else ConsentStatus.DENIED)
        consentMap.put(ConsentType.AD_PERSONALIZATION, if (adPersonalization) ConsentStatus.GRANTED else ConsentStatus.DENIED)

        AnalyticsProvider.getAnalytics().setConsent(consentMap)
        // The analyticsFirebase switch has no consent type of its own; it turns collection on or
        // off as a whole, apart from the four consent values above.
        AnalyticsProvider.getAnalytics().setAnalyticsCollectionEnabled(analyticsFirebase)

        Log.d("ConsentDebug", "Consent updated: " + "AnalyticsFirebase=" + analyticsFirebase + ", " + "AnalyticsStorage=" + analyticsStorage + ", " + "AdStorage=" + adStorage + ", " + "AdUserData=" + adUserData + ", " + "AdPersonalization=" + adPersonalization)
        // Keys match the ones read in onViewCreated, so the saved states are what the switches
        // show the next time this screen opens; renaming a key on only one side would bring that
        // switch back to its default of true.
        requireContext().putBooleanPreference("analyticsFirebase", analyticsFirebase)
        requireContext().putBooleanPreference("analyticsStorage", analyticsStorage)
        requireContext().putBooleanPreference("adStorage", adStorage)
        requireContext().putBooleanPreference("adUserData", adUserData)
        requireContext().putBooleanPreference("adPersonalization", adPersonalization)

    }


}
