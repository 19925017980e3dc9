package listeners

import android.widget.CompoundButton
import com.ixrerex.solarcleaner.ui.about.AboutDataSettingsFragment

/** Any of the five consent switches (kinds 0-4) re-applies the whole screen's consent. */
class SwitchCheckedListener(val fragment: AboutDataSettingsFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.updateConsent()
    }
}
