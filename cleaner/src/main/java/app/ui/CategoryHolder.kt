package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

/** Row of item_junk_folder: one junk category with its item count and size. */
class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.requireViewById(R.id.icon_image)
    val titleView: TextView = view.requireViewById(R.id.item_title_text)
    val countView: TextView = view.requireViewById(R.id.subtitle_view)
    val sizeView: TextView = view.requireViewById(R.id.junk_folder_size_text)
    val clickArea: View = view
}
