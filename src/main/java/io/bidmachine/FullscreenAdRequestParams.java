/*
 * Unified request parameters for fullscreen ads. The fullscreen request parameters, targeting and
 * data restrictions are stored by UnifiedAdRequestParamsImpl, and the request parameters are
 * returned typed as fullscreen.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.models.DataRestrictions;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;

public final class FullscreenAdRequestParams extends UnifiedAdRequestParamsImpl implements UnifiedFullscreenAdRequestParams {

    @Override
    @NonNull
    public FullScreenAdRequestParameters getAdRequestParameters() {
        // The cast succeeds as long as the superclass returns the object given to it, which both
        // constructors here type as FullScreenAdRequestParameters.
        return (FullScreenAdRequestParameters) super.getAdRequestParameters();
    }

    private FullscreenAdRequestParams(@NonNull FullScreenAdRequestParameters adRequestParameters,
                                      @NonNull TargetingParams targetingParams,
                                      @NonNull DataRestrictions restrictions) {
        super(adRequestParameters, targetingParams, restrictions);
    }

    // Delegates to the private constructor; the marker argument is unused.
    public FullscreenAdRequestParams(FullScreenAdRequestParameters adRequestParameters, TargetingParams targetingParams, DataRestrictions restrictions, FullscreenParamsToken token) {
        this(adRequestParameters, targetingParams, restrictions);
    }
}
