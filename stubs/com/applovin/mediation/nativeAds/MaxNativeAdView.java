// Stand-in for the AppLovin SDK's MaxNativeAdView: a view that inflates the app's native-ad
// layout named by a MaxNativeAdViewBinder and finds its asset views by the binder's ids. No ad is
// ever rendered into it (ads never fill in this build).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    private final ViewGroup starRatingContentViewGroup;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false);
        addView(content);
        View star = binder.starRatingContentViewGroupId != 0
                ? content.findViewById(binder.starRatingContentViewGroupId) : null;
        starRatingContentViewGroup = star instanceof ViewGroup ? (ViewGroup) star : null;
    }

    /** The group that shows the star rating, or null when the layout has none. */
    public ViewGroup getStarRatingContentViewGroup() {
        return starRatingContentViewGroup;
    }
}
