package com.alnero.filemanager.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * The file manager's path bar: one crumb view per folder in [container]; [firstCrumbLeft] keeps
 * where the first crumb starts.
 */
class Breadcrumbs(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    val container = LinearLayout(context)
    var firstCrumbLeft = 0

    init {
        addView(container)
    }
}
