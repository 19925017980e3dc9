/*
 * Inflates a recommendation layout into this ConstraintLayout and fills its RecyclerView with
 * recommendation cards. The list view is looked up only in onFinishInflate, and setRecommendations
 * builds a filtered RecommendationAdapter that setUpViewPager attaches to it. The click callback
 * reaches the adapter wrapped in a RecommendationClickListener.
 */
package com.ixrerex.solarcleaner.ui.recommendation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import model.CardType
import recommendations.RecommendationAdapter
import recommendations.RecommendationClickListener

/**
 * Custom view that lists recommendation cards
 */
class RecommendationViewTypeA(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        val TYPE: Int = 0
    }

    /**
     * Assigned only in onFinishInflate; while it is null, the safe call in setUpViewPager skips
     * setting the adapter.
     */
    private var viewPager: RecyclerView? = null
    private var contentView: View? = null

    init {
        inflate(context, R.layout.widget_recomendation_type_a, this)
    }

    /**
     * Sets the adapter on the recommendation list
     */
    private fun setUpViewPager(adapter: RecommendationAdapter) {
        viewPager?.setAdapter(adapter)
    }

    /**
     * Shows the given cards except speed test, junk and the current card
     */
    fun setRecommendations(
        cardType: CardType?,
        dataList: MutableList<CardType?>,
        listener: (CardType?) -> Unit
    ) {
        // Example: if dataList holds SPEED_TEST, JUNK, A and B and cardType is A, the adapter gets
        // only B; null entries stay unless cardType itself is null.
        setUpViewPager(
            RecommendationAdapter(
                dataList.filter { it != CardType.SPEED_TEST && it != CardType.JUNK && it != cardType },
                RecommendationClickListener(listener, 1)
            )
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById<RecyclerView?>(R.id.pager)
        // The !! makes inflation throw if the layout has no dots_indicator view.
        val indicator: DotsIndicator =
            findViewById<DotsIndicator>(R.id.dots_indicator)!!
        contentView = findViewById<View?>(R.id.contentLayout)
    }
}
