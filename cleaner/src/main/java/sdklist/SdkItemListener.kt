package sdklist

import android.widget.Toast
import com.ixrerex.solarcleaner.ui.about.AboutSdkFragment
import sdk.SdkModel

/** A tap on an SDK row shows its licence. */
class SdkItemListener(val fragment: AboutSdkFragment) : (SdkModel) -> Unit {
    override fun invoke(item: SdkModel) {
        Toast.makeText(fragment.requireContext(), item.name + ": " + item.license, Toast.LENGTH_SHORT).show()
    }
}
