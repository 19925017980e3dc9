package app.applock

import android.widget.CompoundButton
import app.model.AppBundle

/* Forwards the toggled bundle to the adapter's selection callback */
class BundleCheckListener(
    val adapter: AppListAdapter,
    val bundle: AppBundle
) : CompoundButton.OnCheckedChangeListener {

    /**
     * isChecked is ignored; the callback receives only the bundle, never the new state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        adapter.onItemSelected.invoke(bundle)
    }
}
