/*
 * Shows a list of App values in a RecyclerView. The list given to the constructor is submitted at
 * once, and any later list handed to submitList is compared with the current one by Diff. Rows are
 * matched by package name and rebound only when App equality says their contents differ. Each bind
 * fills the row from getItem and wires the switch and the row tap to onToggle and onOpen.
 */
package com.ixrerex.solarcleaner.ui.applications

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

/**
 * The monitored apps: icon, name, today's time and size, and a switch that keeps the app
 * monitored. Rows update by difference, so a toggle redraws only its row.
 */
class DiffingAppsAdapter(
    apps: List<App>,
    val onOpen: (App) -> Unit,
    val onToggle: (App, Int, Boolean) -> Unit,
) : ListAdapter<App, DiffingAppsAdapter.AppHolder>(Diff) {

    init {
        submitList(apps)
    }

    object Diff : DiffUtil.ItemCallback<App>() {
        /**
         * The package name is the row's identity, so an App whose other fields changed keeps its
         * row and is rebound rather than removed and inserted.
         */
        override fun areItemsTheSame(old: App, new: App) = old.packageName == new.packageName
        override fun areContentsTheSame(old: App, new: App) = old == new
    }

    class AppHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.monitored_app_icon)
        val name: TextView = view.requireViewById(R.id.monitored_app_name)
        val details: TextView = view.requireViewById(R.id.monitored_app_details)
        val monitored: SwitchCompat = view.requireViewById(R.id.monitored_app_switch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_monitored_app, parent, false))

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val app = getItem(position)
        holder.icon.setImageDrawable(app.icon)
        holder.name.text = app.label
        // foregroundTime is in milliseconds, and integer division drops partial minutes: 5,430,000
        // ms gives 90 minutes, shown as "1h 30m".
        val minutes = app.foregroundTime / 60_000
        holder.details.text = "${minutes / 60}h ${minutes % 60}m · " + Formatter.formatShortFileSize(holder.itemView.context, app.size)
        // The listener is removed before isChecked is set, so the state restored on a recycled
        // holder does not fire the previous row's onToggle.
        holder.monitored.setOnCheckedChangeListener(null)
        holder.monitored.isChecked = app.monitored
        // The position is read when the switch changes, not at bind time, so it follows moves made
        // since binding.
        holder.monitored.setOnCheckedChangeListener { _, checked -> onToggle(app, holder.bindingAdapterPosition, checked) }
        holder.itemView.setOnClickListener { onOpen(app) }
    }
}
