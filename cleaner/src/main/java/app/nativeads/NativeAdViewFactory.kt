/*
 * Builds the view that a native ad is rendered into. It maps each ad asset (title, body,
 * advertiser, icon, media, rating and call to action) to a view in native_item_applovin. Each call
 * creates a new binder and a new view.
 */
package app.nativeads

import android.content.Context
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.ixrerex.solarcleaner.R

/** The view a native ad loads into: the app's native-ad item layout and its asset views. */
object NativeAdViewFactory {
    @JvmStatic
    fun createAdView(context: Context): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.native_item_applovin)
            .setTitleTextViewId(R.id.primary)
            .setBodyTextViewId(R.id.body)
            .setAdvertiserTextViewId(R.id.secondary)
            .setIconImageViewId(R.id.icon_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setStarRatingContentViewGroupId(R.id.secondary_container)
            .setCallToActionButtonId(R.id.cta)
            .build()
        return MaxNativeAdView(binder, context)
    }
}
