/*
 * Finds the views of the permission_intro layout once and holds them as fields; any missing id
 * makes construction throw at the !!.
 */
package U2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import databinding.PlainBinding

/** The views of PermissionIntroFragment's layout permission_intro. */
class PermissionIntroBinding(root: View) : PlainBinding(root) {
    val description: TextView = root.findViewById<TextView>(R.id.permission_description)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.permission_list)!!
    val button: Button = root.findViewById<Button>(R.id.permission_button)!!
    /**
     * The three circles are plain views, distinguished only by the ids view_circle_zero,
     * view_circle_one and view_circle_two.
     */
    val viewCircleZero: View = root.findViewById<View>(R.id.view_circle_zero)!!
    val viewCircleOne: View = root.findViewById<View>(R.id.view_circle_one)!!
    val viewCircleTwo: View = root.findViewById<View>(R.id.view_circle_two)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PermissionIntroBinding {
            // The parent supplies layout params only; the root is added to a non-null parent
            // afterwards when attachToParent is true.
            val root = inflater.inflate(R.layout.permission_intro, parent, false)
            if (attachToParent) parent?.addView(root)
            return PermissionIntroBinding(root)
        }
    }
}
