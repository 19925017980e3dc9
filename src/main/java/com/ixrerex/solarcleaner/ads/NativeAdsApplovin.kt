/*
 * Frame layout that shows an AppLovin MAX native ad, with a shimmer placeholder running until an
 * ad arrives. In init it inflates its layout and builds a default MaxNativeAdView from a binder
 * that maps ad fields to view ids. onFinishInflate finds the container and starts the shimmer.
 * setNativeAd takes the ad view and ad from the caller, stops the shimmer, adjusts the star rating
 * and swaps the view into the container.
 */
package com.ixrerex.solarcleaner.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixrerex.solarcleaner.R

@SuppressLint("ViewConstructor")
class NativeAdsApplovin @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, DEFAULT_FLAGS) {
    companion object {
        private const val DEFAULT_FLAGS = 0
    }
    private var adContainer: FrameLayout? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var nativeAd: MaxNativeAd? = null
    private var nativeAdView: MaxNativeAdView? = null

    init {
        inflate(context, R.layout.native_ads_applovin, this)
        val builder = MaxNativeAdViewBinder.Builder(R.layout.native_item_applovin)
            .setTitleTextViewId(R.id.primary)
            .setBodyTextViewId(R.id.body)
            .setAdvertiserTextViewId(R.id.secondary)
            .setIconImageViewId(R.id.icon_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setStarRatingContentViewGroupId(R.id.secondary_container)
            .setCallToActionButtonId(R.id.cta)

        val binder = builder.build()

        // A default view that the first setNativeAd call replaces.
        nativeAdView = MaxNativeAdView(binder, context)

    }

    fun hasNativeAd(): Boolean {
        return nativeAd != null
    }

    /**
     * Called only when this view is inflated from XML; if the view is built in code, adContainer
     * and shimmerLayout stay null and setNativeAd's calls on them are skipped.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        adContainer = findViewById(R.id.ad_container)
        shimmerLayout = findViewById(R.id.shimmer_layout)
        shimmerLayout?.also {
            it.startShimmer()
        }

    }


    fun setNativeAd(ad: Pair<*, *>?) {
        // The pair must be (MaxNativeAdView, MaxAd), or the casts throw ClassCastException; a null
        // pair clears both fields, so hasNativeAd returns false.
        nativeAdView = ad?.first as MaxNativeAdView?
        nativeAd = (ad?.second as MaxAd?)?.nativeAd

        shimmerLayout?.apply {
            stopShimmer()
        }
        // Show the star rating only when the ad has a positive one
        nativeAdView?.let {
            // A null rating empties the rating container; a rating of zero or less hides it.
            if (nativeAd?.starRating != null) {
                it.starRatingContentViewGroup?.visibility = if ((nativeAd?.starRating ?: 0.0) > 0) View.VISIBLE else View.GONE
            } else {
                it.starRatingContentViewGroup?.removeAllViews()
            }
        }

        try {
            // The container is cleared first so it holds only one ad view; the try catches any
            // failure while adding, such as the view already having another parent.
            adContainer?.removeAllViews()
            adContainer?.addView(nativeAdView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
