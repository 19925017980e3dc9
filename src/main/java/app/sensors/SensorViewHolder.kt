/*
 * Holds one sensor row's title and icon views plus the context the adapter uses to resolve
 * strings; the non-null assertions fail at construction if list_sensor lacks sensorTitle or icon.
 */
package app.sensors

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

class SensorViewHolder(
    val context: Context,
    view: View
) : RecyclerView.ViewHolder(view) {
    val label: TextView = itemView.findViewById<TextView>(R.id.sensorTitle)!!
    val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!

    companion object { const val DEFAULT_VIEW_TYPE = 0 }
}
