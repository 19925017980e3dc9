/*
 * Lists the photos of one group as image tiles, each with a select and a deselect button that set
 * the pair's Boolean flag in items through ItemClickListener. The list passed in is written to
 * directly, so the caller that owns it sees selections, and getSelectedPhotos reads the flagged
 * file entries back out. Layout mode 1 changes the tile size, clears the overlay backgrounds and
 * dims the tile at anchorIndex.
 */
package app.duplicates

import android.content.res.Resources
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UpdateCallback
import app.files.FileEntry
import app.listeners.PhotoItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixrerex.solarcleaner.R

class PhotoGroupAdapter(
    val items: MutableList<Pair<FileEntry, Boolean>>,
    val changeCallback: UpdateCallback,
    val layoutMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only read when layoutMode is 1, where the tile at this position is drawn at half opacity.
     */
    var anchorIndex: Int = 0

    fun getSelectedPhotos(): java.util.ArrayList<FileEntry> {
        return items
            .filter { it.second }
            .mapTo(java.util.ArrayList()) { it.first }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.photo_item, parent, false)

        if (layoutMode == 1) {
            val layoutParams = view.layoutParams
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so in mode 1 a tile fills the list's
            // height and sizes its own width.
            layoutParams.width = -2
            layoutParams.height = -1
            view.layoutParams = layoutParams
        }

        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PhotoViewHolder
        val item = items[position]
        val photo = item.first

        val imageExtensions = listOf(".jpg", ".jpeg", ".png", ".bmp", ".gif", ".tiff", ".webp")
        val screenshotPatterns = listOf("screenshot", "screen_capture", "screencap")

        // The first item of the group is the only one given the badge.
        viewHolder.primaryBadge.visibility = if (position == 0) View.VISIBLE else View.GONE

        val isSimilarMode = layoutMode == 1
        val deselectOverlay = viewHolder.uncheckOverlay
        val selectOverlay = viewHolder.checkOverlay
        val imageView = viewHolder.thumbnail

        if (isSimilarMode) {
            selectOverlay.setBackgroundResource(0)
            deselectOverlay.setBackgroundResource(0)
            imageView.alpha = if (position == anchorIndex) 0.5f else 1.0f
        }

        // Exactly one of the two overlays is visible, matching the pair's flag.
        if (item.second) {
            selectOverlay.visibility = View.VISIBLE
            deselectOverlay.visibility = View.GONE
        } else {
            selectOverlay.visibility = View.GONE
            deselectOverlay.visibility = View.VISIBLE
        }

        val requestOptions = RequestOptions()
            .transform(CenterCrop(), RoundedCorners((13 * Resources.getSystem().displayMetrics.density).toInt()))

        Glide.with(imageView.context)
            .load(photo.path)
            .apply(requestOptions)
            .into(imageView)

        viewHolder.selectButton.setOnClickListener(ItemClickListener(this, position, item, 0))
        viewHolder.deselectButton.setOnClickListener(ItemClickListener(this, position, item, 1))
        viewHolder.itemView.setOnClickListener(PhotoItemClickListener(this, position, 2))
    }
}
