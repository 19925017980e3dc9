/*
 * Finds all the views of the screen once, in the constructor, where any missing id throws through
 * !!. The constructor also gives the app list a LinearLayoutManager, so callers only need to set
 * an adapter. viewModel is a plain field that no view here reads or observes.
 */
package databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import monitor.AppsMonitorViewModel

/** AppsMonitoringFragment's layout fragment_apps_monitoring: header, progress, totals, actions, list. */
class FragmentAppsMonitoringBinding(root: View) : PlainBinding(root) {
    val banner = HeaderViews(root.findViewById<View>(R.id.apps_banner)!!)
    val loadingTv: TextView = root.findViewById<TextView>(R.id.apps_loading_tv)!!
    val loadingPb: View = root.findViewById<View>(R.id.apps_loading_pb)!!
    val circularProgress: ProgressBar = root.findViewById<ProgressBar>(R.id.apps_circular_progress)!!
    val nestedScrollView: NestedScrollView = root.findViewById<NestedScrollView>(R.id.apps_nested_scroll)!!
    val headerLl: View = root.findViewById<View>(R.id.apps_header_ll)!!
    val caption: TextView = root.findViewById<TextView>(R.id.apps_caption)!!
    val numberOfApps: TextView = root.findViewById<TextView>(R.id.apps_number)!!
    val runningSince: TextView = root.findViewById<TextView>(R.id.apps_running_since)!!
    val progress: ProgressBar = root.findViewById<ProgressBar>(R.id.apps_space_progress)!!
    val appsSpace: TextView = root.findViewById<TextView>(R.id.apps_space)!!
    val appsSpacePercentage: TextView = root.findViewById<TextView>(R.id.apps_space_percentage)!!
    val firstAction: View = root.findViewById<View>(R.id.apps_first_action)!!
    val secondAction: View = root.findViewById<View>(R.id.apps_second_action)!!
    val thirdAction: View = root.findViewById<View>(R.id.apps_third_action)!!
    /**
     * appsListRv is a separate view from appsRecyclerView, and only the latter gets a layout
     * manager.
     */
    val appsListRv: View = root.findViewById<View>(R.id.apps_list_rv)!!
    val appsRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.apps_recycler_view)!!

    /**
     * A RecyclerView lays out nothing without a layout manager. Setting one here, which by default
     * is vertical, means the list works as soon as an adapter is attached.
     */
    init {
        appsRecyclerView.layoutManager = LinearLayoutManager(root.context)
    }

    /**
     * It starts null, and setting it changes no view.
     */
    var viewModel: AppsMonitorViewModel? = null
}
