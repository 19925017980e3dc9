/*
 * Answers DataBindingUtil's lookups for four layouts by wrapping the already inflated view in the
 * matching hand-written binding. Every other layout id gives null. The multi-root variant, tag
 * lookup and BR names are not supported and give null or 0.
 */
package databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ixrerex.solarcleaner.R

/**
 * Maps the layouts that the module's DataBinderMapperImpl does not know (file manager and apps
 * monitoring screens) to their bindings, for DataBindingUtil.inflate.
 */
class PlainBindingMapper : DataBinderMapper() {
    /**
     * view is the inflated root, and each binding looks its children up by id in its constructor,
     * so a layout missing one of them throws here rather than returning null.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.fragment_file_manager -> FragmentFileManagerBinding(view)
            R.layout.fragment_file_manager_details -> FragmentFileManagerDetailsBinding(view)
            R.layout.fragment_apps_monitoring -> FragmentAppsMonitoringBinding(view)
            R.layout.details_fragment -> DetailsFragmentBinding(view)
            else -> null
        }

    /**
     * Layouts with several root views are never mapped here.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * 0 means no layout is known for any tag.
     */
    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
