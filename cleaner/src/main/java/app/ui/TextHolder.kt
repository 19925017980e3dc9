package app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

/** Row of item_junk_result: the name of one cleaned file. */
class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.requireViewById(R.id.item_title_text)
}
