/*
 * Lists scan categories, one row each with a label, icon, item count and total size. Rows come
 * from the map's key set turned into a list. The size is the sum of the category's entries, or a
 * value from the sizes triple when the category is empty. Tapping a row that has entries calls
 * onCategoryClick with the category through an OptionClickListener.
 */
package app.ui

import com.ixrerex.solarcleaner.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.FileEntry
import app.junk.JunkScanResultCallback
import app.ui.tasks.FileCategory
import app.util.FileSizeFormatter

class CategoryAdapter(
  items: HashMap<FileCategory, ArrayList<FileEntry>>,
  @JvmField val sizes: Triple<*, *, *>?,
  onCategoryClick: JunkScanResultCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  @JvmField val layoutId: Int
  @JvmField val items: HashMap<FileCategory, ArrayList<FileEntry>>
  @JvmField val demoMode: Boolean
  @JvmField val onCategoryClick: Function1<Any?, Any?> = onCategoryClick

  init {
    this.layoutId = R.layout.item_junk_folder
    this.items = items
    this.demoMode = false
  }

  override fun getItemCount(): Int {
    // Positions follow the map's key iteration order, so the map must not change between counting
    // and binding or rows may shift.
    return items.keys.toList().size
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val holder: CategoryHolder = viewHolder as CategoryHolder
    val category: FileCategory = items.keys.toList().get(position)
    val entries: List<FileEntry> = items.getOrDefault(category, ArrayList())
    // For example, entries of 100 and 250 bytes give 350.
    var total: Long = 0L
    for (entry in entries) {
      total += entry.size
    }

    // Without scanned entries, fall back to the precomputed sizes.
    if (entries.isEmpty()) {
      // first, second and third map to APK, TEMP and USAGE. Any other empty category stays at 0,
      // and a null triple gives 0.
      val fallbackSizes: Triple<*, *, *>? = sizes
      when (category) {
        FileCategory.APK -> total = if (fallbackSizes != null) (fallbackSizes.first as Number).toLong() else 0L
        FileCategory.TEMP -> total = if (fallbackSizes != null) (fallbackSizes.second as Number).toLong() else 0L
        FileCategory.USAGE -> total = if (fallbackSizes != null) (fallbackSizes.third as Number).toLong() else 0L
        else -> {}
      }
    }

    val label: String = when (category) {
      FileCategory.APK -> "APK"
      FileCategory.TEMP -> "Temp"
      FileCategory.USAGE -> "Usage"
      FileCategory.LOGS -> "Logs"
      FileCategory.EMPTY_FOLDERS -> "Empty folders"
      else -> ""
    }
    holder.titleView.setText(label)

    val iconRes: Int = when (category) {
      FileCategory.APK -> R.drawable.ic_junk_apk
      FileCategory.TEMP -> R.drawable.ic_junk_temp
      FileCategory.USAGE -> R.drawable.ic_junk_usage
      FileCategory.LOGS -> R.drawable.ic_junk_logs
      else -> R.drawable.ic_junk_other
    }
    holder.iconView.setImageResource(iconRes)
    // The count reflects scanned entries only; a fallback size is their sum too, so "0 items" shows 0 B.
    holder.countView.setText(entries.size.toString() + " items")
    val sizeView = holder.sizeView
    // demoMode is set to false in init, so the formatted total is what shows.
    if (demoMode) {
      sizeView.setText("Demo")
    } else {
      sizeView.setText(FileSizeFormatter.formatSize(total))
    }

    // Rows with no entries get their listener removed, so a recycled view never keeps an old row's
    // click.
    if (!entries.isEmpty()) {
      holder.clickArea.setOnClickListener(OptionClickListener(entries, this, 0, category))
    } else {
      holder.clickArea.setOnClickListener(null)
    }

  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: View = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false)
    return CategoryHolder(view)
  }
}
