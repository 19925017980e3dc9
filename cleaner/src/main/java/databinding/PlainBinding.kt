package databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Base of the bindings of layouts that DataBinderMapperImpl does not map (the screens without a
 * route of their own): they bind no variables, their views are looked up by id.
 */
abstract class PlainBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
