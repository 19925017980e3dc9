package com.alnero.filemanager.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.actions.BreadcrumbClickListener
import crumbs.BreadcrumbTag

/**
 * The file manager's path bar: one crumb view per folder in [container]; [firstCrumbLeft] keeps
 * where the first crumb starts. A tap on a crumb opens its folder through [listener]; a tap on the
 * current folder's crumb scrolls it into view.
 */
class Breadcrumbs(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    interface BreadcrumbsListener {
        fun breadcrumbClicked(id: Int)
    }

    val container = LinearLayout(context)
    var firstCrumbLeft = 0
    var currentPath = ""
        private set
    var listener: BreadcrumbsListener? = null

    init {
        addView(container)
    }

    /** One crumb per folder of the path, from the root down to the path itself. */
    fun setBreadcrumb(path: String) {
        currentPath = path
        container.removeAllViews()
        var partial = ""
        path.split('/').filter { it.isNotEmpty() }.forEachIndexed { index, name ->
            partial += "/$name"
            container.addView(TextView(context).apply {
                text = "$name >"
                setPadding(16, 8, 16, 8)
                tag = BreadcrumbTag(partial)
                setOnClickListener(BreadcrumbClickListener(this@Breadcrumbs, index, 1))
            })
        }
    }

    /** The folder of the crumb at index. */
    fun getItem(index: Int): BreadcrumbTag = container.getChildAt(index).tag as BreadcrumbTag

    fun onCurrentCrumbClicked() {
        val last = container.getChildAt(container.childCount - 1) ?: return
        smoothScrollTo(last.left - firstCrumbLeft, 0)
    }
}
