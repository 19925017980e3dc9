/*
 * Extends ViewDataBinding directly and overrides the same members as PlainBinding in the same way.
 * It observes no fields, accepts no variables and never has bindings pending, so the data-binding
 * machinery has nothing to run for it. Its six views are found by id at construction. inflate
 * builds the layout unattached, adds it to the parent only when asked, and wraps it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

/**
 * The views of SensorsTypeAFragment's layout (fragment_sensors_type_a); it binds no variables.
 */
class SensorsBinding(root: View) : ViewDataBinding(null, root, 0) {
    val backBtn: AppCompatButton = root.findViewById<AppCompatButton>(R.id.sensors_back_btn)!!
    val screenTitle: TextView = root.findViewById<TextView>(R.id.sensors_screen_title)!!
    val screenSubtitle: TextView = root.findViewById<TextView>(R.id.sensors_screen_subtitle)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.sensors_list)!!
    val skipCalibrationBtn: AppCompatButton = root.findViewById<AppCompatButton>(R.id.sensors_skip_btn)!!
    val startCalibrationBtn: AppCompatButton = root.findViewById<AppCompatButton>(R.id.sensors_start_btn)!!

    /**
     * false tells the framework that a change in an observed field needs no rebinding; this
     * binding registers no observed fields.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * false reports every variable id as unknown to this binding.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SensorsBinding {
            // The layout is inflated with attach false so the layout's own root is returned, and
            // it is added by hand below only when attachToParent is true and the parent is
            // non-null.
            val root = inflater.inflate(R.layout.fragment_sensors_type_a, parent, false)
            if (attachToParent) parent?.addView(root)
            return SensorsBinding(root)
        }
    }
}
