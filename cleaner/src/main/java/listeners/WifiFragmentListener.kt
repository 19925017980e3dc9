/*
 * Routes a tapped recommendation card to its screen. The wifi, speed test and bluetooth cards
 * navigate directly through the fragment's NavController. The other five card types go to
 * MainActivity.navigateToSection with the matching LockTarget. Nothing happens when the card is
 * null or the fragment has no MainActivity host.
 */
package listeners

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.model.LockTarget
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import model.CardType

/**
 * Kind 12: a tapped recommendation card opens its section: the wifi, speed test and bluetooth
 * screens by destination, the others through MainActivity.navigateToSection.
 */
class WifiFragmentListener(val fragment: Fragment, val kind: Int) : (CardType?) -> Unit {
    override fun invoke(card: CardType?) {
        // This check runs first, so even the direct navigation cases need a MainActivity host; a
        // detached fragment, whose activity is null, also returns here.
        val activity = fragment.activity as? MainActivity ?: return
        when (card) {
            CardType.WIFI_INFO -> fragment.findNavController().navigate(R.id.wifiFragment)
            CardType.SPEED_TEST -> fragment.findNavController().navigate(R.id.speedTestFragment)
            CardType.BLUETOOTH_INFO -> fragment.findNavController().navigate(R.id.bluetoothFragment)
            CardType.JUNK -> activity.navigateToSection(LockTarget.JUNK)
            CardType.SENSORS -> activity.navigateToSection(LockTarget.SENSORS)
            CardType.DUPLICATE_PHOTO -> activity.navigateToSection(LockTarget.DUPLICATE_PHOTO)
            CardType.APP_LOCK -> activity.navigateToSection(LockTarget.APP_LOCK)
            CardType.MEMORY -> activity.navigateToSection(LockTarget.MEMORY)
            null -> {}
        }
    }
}
