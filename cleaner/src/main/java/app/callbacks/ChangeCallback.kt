package app.callbacks

import app.duplicates.DuplicateGroupAdapter
import com.ixrerex.solarcleaner.ui.photos.DuplicatePhotosFragment

/**
 * The merged change callback: kind 15 relabels the duplicate-photos screen's delete button with
 * the number of checked photos, kind 16 passes a change inside one group on to the group list's
 * own callback.
 */
class ChangeCallback(val target: Any?, val kind: Int) : UpdateCallback {
    override fun onChanged() {
        when (kind) {
            15 -> {
                val fragment = target as DuplicatePhotosFragment
                fragment.binding?.actionButton?.text = "Delete [${fragment.adapter.getSelectedPhotos().size}]"
            }
            16 -> (target as DuplicateGroupAdapter).changeCallback.onChanged()
        }
    }
}

/** The merged callback under the name its callers construct it with. */
fun UpdateCallback(target: Any?, kind: Int): UpdateCallback = ChangeCallback(target, kind)
