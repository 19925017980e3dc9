package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

/** Row of item_junk_file: one file of a junk category; the whole row is the tappable card. */
class ApkHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.requireViewById(R.id.icon_image)
    val nameView: TextView = view.requireViewById(R.id.item_title_text)
    val sizeView: TextView = view.requireViewById(R.id.subtitle_view)
    val checkedMark: ImageView = view.requireViewById(R.id.junk_file_check_image)
    val uncheckedMark: ImageView = view.requireViewById(R.id.junk_file_select_image)
    val card: View = view
}
