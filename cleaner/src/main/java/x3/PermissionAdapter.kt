/*
 * Shows each permission type with its grant state in a RecyclerView. Each row is bound from one
 * (type, granted) pair in items. A tap on a row that is not granted starts the request for that
 * permission.
 */
package x3

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import databinding.InfoItemViews
import model.PermissionType

/**
 * The permission checklist (layout info_item): name, granted or "Allow"; tapping an ungranted row
 * asks for it (storage through MainActivity, usage access in the system settings).
 */
class PermissionAdapter(
    val items: List<Pair<PermissionType, Boolean?>>,
    val listener: PermissionItemListener
) : RecyclerView.Adapter<PermissionAdapter.Holder>() {

    class Holder(val views: InfoItemViews) : RecyclerView.ViewHolder(views.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(InfoItemViews(LayoutInflater.from(parent.context).inflate(R.layout.info_item, parent, false)))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // granted is nullable. Null counts as not granted, so the row shows the cross and "Allow"
        // and stays tappable.
        val (type, granted) = items[position]
        holder.views.icon.setImageResource(if (granted == true) R.drawable.ic_tick else R.drawable.ic_cross)
        holder.views.title.text = type.title + "\n" + type.description
        holder.views.value.text = if (granted == true) "Granted" else "Allow"
        holder.views.root.setOnClickListener {
            // granted is captured when the row is bound, so a row that becomes granted keeps
            // reacting until it is bound again.
            if (granted == true) return@setOnClickListener
            val context = it.context
            when (type) {
                // as? gives null when the row's context is not a MainActivity, and then the
                // storage tap does nothing.
                PermissionType.STORAGE -> (context as? MainActivity)?.requestStoragePermission()
                PermissionType.USAGE -> context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                PermissionType.LOCATION -> {}
            }
        }
    }
}
