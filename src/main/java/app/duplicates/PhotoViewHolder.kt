/*
 * Holds the views of one photo tile for PhotoGroupAdapter, found once by id; requireViewById
 * throws if the inflated layout lacks any of them.
 */
package app.duplicates

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = itemView.requireViewById(R.id.photoThumbnail)
    /**
     * PhotoGroupAdapter shows checkOverlay for a selected photo and uncheckOverlay otherwise,
     * never both.
     */
    val checkOverlay: FrameLayout = itemView.requireViewById(R.id.purpleCheckOverlay)
    val uncheckOverlay: FrameLayout = itemView.requireViewById(R.id.uncheckOverlay)
    val deselectButton: ImageButton = itemView.requireViewById(R.id.deselectButton)
    val selectButton: ImageButton = itemView.requireViewById(R.id.selectButton)
    val primaryBadge: FrameLayout = itemView.requireViewById(R.id.primaryBadge)
}
