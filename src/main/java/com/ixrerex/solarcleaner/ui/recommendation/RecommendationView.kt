/*
 * A ConstraintLayout that inflates its own layout and shows widget items as a horizontal carousel
 * of pages with a dots indicator. The pager, indicator and empty view start as null and are looked
 * up in onFinishInflate. setRecommendations drops the section that matches the lock target, wraps
 * the rest in a new HomeAdapter, and then configures the pager. Every pager call is null-safe, so
 * if the views were never found the setup does nothing.
 */
package com.ixrerex.solarcleaner.ui.recommendation

import homescreen.HomeAdapter
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.sensor.CallbackForwarder
import com.ixrerex.solarcleaner.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.model.LockTarget
import app.model.WidgetItem

class RecommendationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    init {
        View.inflate(context, R.layout.view_recommendation, this)
    }

    var viewPager: ViewPager2? = null
    var dotsIndicator: DotsIndicator? = null
    var emptyView: View? = null


    override fun onFinishInflate() {
        super.onFinishInflate()

        viewPager = findViewById(R.id.viewPager)
        dotsIndicator = findViewById(R.id.dotsIndicator)
        emptyView = findViewById(R.id.cardHolder)
    }

    /**
     * Turning off clipping and adding right padding lets part of the next page show at the right
     * edge. offscreenPageLimit 2 keeps the pages on either side laid out.
     */
    private fun setUpViewPager(adapter: HomeAdapter) {
        viewPager?.adapter = adapter
        viewPager?.apply {
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 2
        }

        // The padding is 32 dp converted with the system density. For example, density 2.75 gives
        // 88 px.
        viewPager?.setPadding(0, 0, (32 * Resources.getSystem().displayMetrics.density).toInt(), 0)

        // The value is in pixels despite its name: 6 dp at density 3.0 gives 18 px. That is the
        // gap the transformer puts between pages.
        val nextItemVisibleDp = (6 * Resources.getSystem().displayMetrics.density).toInt()
        val pageTransformer = MarginPageTransformer(nextItemVisibleDp)
        viewPager?.setPageTransformer(pageTransformer)

        // The indicator is attached only when both views were found.
        viewPager?.let { pager ->
            dotsIndicator?.let { indicator ->
                indicator.attachTo(pager)
            }
        }

        viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager?.currentItem = 0
    }

    /**
     * Items whose section equals lockTarget are skipped, so a null lockTarget removes only items
     * with a null section. Each call replaces the pager's adapter with a new one.
     */
    fun setRecommendations(lockTarget: LockTarget?, homeSections: List<WidgetItem>, callback: (Any?) -> Any?) {
        val newHomeSections = arrayListOf<WidgetItem>()
        homeSections.forEach {
            if (it.section != lockTarget) {
                newHomeSections.add(it)
            }
        }
        setUpViewPager(HomeAdapter(newHomeSections, CallbackForwarder(callback, 1)))
    }
}
