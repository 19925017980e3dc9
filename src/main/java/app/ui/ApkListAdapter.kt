/*
 * Shows file entries as selectable cards, each with an icon, name and formatted size. The adapter
 * keeps the entries and a separate selected list, and binding reads selected to color each card
 * and pick its mark. Each card's click goes to an ItemClickListener that is given this adapter,
 * the entry and its position.
 */
package app.ui

import com.ixrerex.solarcleaner.R
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.files.FileEntry
import app.icons.IconLoader
import app.duplicates.ItemClickListener
import app.util.FileSizeFormatter

class ApkListAdapter(
  activity: FragmentActivity,
  apks: ArrayList<FileEntry>,
  mapper: (Any?) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  @JvmField val activity: Activity
  @JvmField val layoutId: Int
  @JvmField val apks: ArrayList<FileEntry>
  @JvmField val selected: ArrayList<FileEntry>

  init {
    this.activity = activity
    this.layoutId = R.layout.item_junk_file
    this.apks = apks
    selected = ArrayList()
  }

  /**
   * Counts as all selected when both lists have the same size. That holds only if selected
   * contains distinct members of apks, and two empty lists also give true.
   */
  fun isAllSelected(): Boolean {
    return selected.size == apks.size
  }

  override fun getItemCount(): Int {
    return apks.size
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val holder: ApkHolder = viewHolder as ApkHolder
    val entry: FileEntry = apks.get(position)
    val name: String = entry.name
    // Clearing first means a recycled view never keeps the previous row's icon when loading fails
    // or the name does not end in .apk.
    holder.iconView.setImageDrawable(null)
    try {
      if (name.endsWith(".apk", false)) {
        val iconView = holder.iconView
        val path: String = entry.path
        // The name test is case-sensitive but the path test ignores case, so an archive is parsed
        // only when both end in .apk.
        val archiveInfo = if (path.endsWith(".apk", true)) {
          activity.getPackageManager().getPackageArchiveInfo(path, 1)
        } else {
          null
        }

        var icon: Any?
        if (archiveInfo != null) {
          val applicationInfo = archiveInfo.applicationInfo!!
          // Pointing both source paths at the archive lets loadIcon read the icon from a file that
          // is not installed.
          applicationInfo.sourceDir = path
          applicationInfo.publicSourceDir = path
          icon = applicationInfo.loadIcon(activity.getPackageManager())
        } else {
          icon = path
        }

        // When IconLoader has an icon for the path, it overrides the archive icon.
        if (IconLoader.hasIcon(activity, path)) {
          icon = IconLoader.loadIcon(activity, path)
        }

        // When neither source gives a Drawable, icon is still the path string; the cast then
        // throws, and the catch leaves the image cleared.
        iconView.setImageDrawable(icon as Drawable)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    val nameView = holder.nameView
    nameView.setText(name)
    val sizeText: String = FileSizeFormatter.formatSize(entry.size)
    val sizeView = holder.sizeView
    sizeView.setText(sizeText)
    val isSelected: Boolean = selected.contains(entry)
    // Selected rows get white text on a dark card tint, and other rows get dark text on a white
    // card, so the text and tint colors are always inverse.
    nameView.setTextColor(Color.parseColor(if (isSelected) "#FFFFFF" else "#211F20"))
    sizeView.setTextColor(Color.parseColor(if (isSelected) "#FFFFFF" else "#211F20"))
    val tint: ColorStateList = ColorStateList.valueOf(Color.parseColor(if (!isSelected) "#FFFFFF" else "#211F20"))
    val card: View = holder.card
    ViewCompat.setBackgroundTintList(card, tint)
    // Exactly one of the two marks shows.
    holder.checkedMark.setVisibility(if (isSelected) View.VISIBLE else View.GONE)
    holder.uncheckedMark.setVisibility(if (isSelected) View.GONE else View.VISIBLE)
    card.setOnClickListener(ItemClickListener(this, entry, position))
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: View = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false)
    return ApkHolder(view)
  }
}
