/*
 * Finds the views of the permission_battery layout once and holds them as fields; a missing id
 * makes construction throw at the !!.
 */
package U2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.chip.Chip
import com.ixrerex.solarcleaner.R
import databinding.PlainBinding

/** The views of PermissionBatteryFragment's layout permission_battery. */
class PermissionBatteryBinding(root: View) : PlainBinding(root) {
    val alert: View = root.findViewById<View>(R.id.battery_alert)!!
    /**
     * stroke_one and stroke_two are plain views, told apart only by their ids.
     */
    val strokeOne: View = root.findViewById<View>(R.id.stroke_one)!!
    val strokeTwo: View = root.findViewById<View>(R.id.stroke_two)!!
    val chip: Chip = root.findViewById<Chip>(R.id.battery_chip)!!
    val button: Button = root.findViewById<Button>(R.id.battery_button)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PermissionBatteryBinding {
            // The parent is used only for layout params here; the root is added to a non-null
            // parent afterwards when attachToParent is true.
            val root = inflater.inflate(R.layout.permission_battery, parent, false)
            if (attachToParent) parent?.addView(root)
            return PermissionBatteryBinding(root)
        }
    }
}
