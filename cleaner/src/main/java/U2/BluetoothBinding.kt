/*
 * Looks up the views of the bluetooth layout once, when the binding is built, and keeps them as
 * fields for the screen to fill. Each lookup ends in !!, so construction throws a
 * NullPointerException if the layout lacks any of these ids.
 */
package U2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationViewTypeA
import databinding.HeaderViews
import databinding.InfoItemViews
import databinding.PlainBinding

/** The views of BluetoothFragment's layout bluetooth. */
class BluetoothBinding(root: View) : PlainBinding(root) {
    /**
     * The toolbar and the three info rows are included layouts, each wrapped in its own holder
     * over the found view.
     */
    val toolbar = HeaderViews(root.findViewById<View>(R.id.toolbar)!!)
    val bluetoothVersion: TextView = root.findViewById<TextView>(R.id.bluetooth_version)!!
    val connectedDevice = InfoItemViews(root.findViewById<View>(R.id.connected_device)!!)
    val address = InfoItemViews(root.findViewById<View>(R.id.address)!!)
    val enabledStatus = InfoItemViews(root.findViewById<View>(R.id.enabled_status)!!)
    val enableBluetooth: View = root.findViewById<View>(R.id.enable_bluetooth)!!
    val deviceList: RecyclerView = root.findViewById<RecyclerView>(R.id.device_list)!!
    val infoCards: RecommendationViewTypeA = root.findViewById<RecommendationViewTypeA>(R.id.info_cards)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BluetoothBinding {
            // Passing the parent without attaching gives the root layout params from it; the view
            // is added by hand below, and a null parent gets nothing.
            val root = inflater.inflate(R.layout.bluetooth, parent, false)
            if (attachToParent) parent?.addView(root)
            return BluetoothBinding(root)
        }
    }
}
