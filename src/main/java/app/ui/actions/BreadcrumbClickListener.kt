/*
 * Reacts to a tap on the crumb at [index] in the breadcrumbs container. For any nonzero arg it
 * checks that the tapped view is that child. It then either reports a tap on the crumb for the
 * current path, or hands the index to the breadcrumbs listener so another crumb is handled there.
 */
package app.ui.actions

import android.view.View

import com.alnero.filemanager.views.Breadcrumbs

import crumbs.BreadcrumbTag
import paths.PathUtils

/**
 * Handles one click on a breadcrumb
 */
class BreadcrumbClickListener : View.OnClickListener {

    val breadcrumbs: Breadcrumbs
    val index: Int
    val arg: Int

    /**
     * The kind parameter is stored as arg, and onClick switches on it: 0 takes the first branch,
     * and every other value takes the crumb-matching branch.
     */
    constructor(breadcrumbs: Breadcrumbs, index: Int, kind: Int) {
        this.breadcrumbs = breadcrumbs
        this.index = index
        this.arg = kind
    }

    override fun onClick(v: View?) {
        when (arg) {
            0 -> {
                breadcrumbs.container.getChildAt(index)
            }
            else -> {
                // The current-crumb test needs three things: the child exists, the child is the
                // tapped view, and its BreadcrumbTag path, normalized with '/', equals the
                // normalized current path. A tag that is not a BreadcrumbTag, or has no path,
                // gives null on the left side.
                if (breadcrumbs.container.getChildAt(index) != null
                        && breadcrumbs.container.getChildAt(index) == v
                        && (breadcrumbs.container.getChildAt(index).tag as? BreadcrumbTag)?.path?.let { PathUtils.normalize(it, '/') }
                    ==
                            PathUtils.normalize(breadcrumbs.currentPath, '/')
                ) {
                    breadcrumbs.onCurrentCrumbClicked()
                } else if (breadcrumbs.container.getChildAt(index) == v) {
                    // Any other crumb opens its folder.
                    breadcrumbs.listener?.breadcrumbClicked(index)
                }
            }
        }
    }
}
