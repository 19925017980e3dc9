/*
 * Wraps an ApiResponse and an operation code as a LazyValue, so a description of the response is
 * built only when get() is called. The code selects one static describe method on AdRequest,
 * ApiResponse, AdProcessHelper or ApiClientProvider, and that method is given the stored response.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class ApiResponseDispatch implements LazyValue {

    public ApiResponseDispatch(ApiResponse response, int op) {
        this.op = op;
        this.request = response;
    }

    @Override
    public final Object get() {
        // Codes 0 to 16 each map to one describe method. Any other code, negative or above 16,
        // falls to ApiClientProvider.describeRemoved. For example, op 5 yields
        // ApiResponse.describeExpired(request).
        switch(op) {
            case 0:
                return AdRequest.describeResponse(request);
            case 1:
                return ApiResponse.describeCreated(request);
            case 2:
                return ApiResponse.describeParsed(request);
            case 3:
                return ApiResponse.describeCached(request);
            case 4:
                return ApiResponse.describeRestored(request);
            case 5:
                return ApiResponse.describeExpired(request);
            case 6:
                return ApiResponse.describeReleased(request);
            case 7:
                return AdProcessHelper.describeLoaded(request);
            case 8:
                return AdProcessHelper.describeShown(request);
            case 9:
                return AdProcessHelper.describeClicked(request);
            case 10:
                return AdProcessHelper.describeImpression(request);
            case 11:
                return AdProcessHelper.describeFinished(request);
            case 12:
                return AdProcessHelper.describeClosed(request);
            case 13:
                return AdProcessHelper.describeExpired(request);
            case 14:
                return AdProcessHelper.describeDestroyed(request);
            case 15:
                return ApiClientProvider.describeStored(request);
            case 16:
                return ApiClientProvider.describeReceived(request);
            default:
                return ApiClientProvider.describeRemoved(request);
        }
    }

    // Selects which value get() produces
    public final int op;
    /**
     * This is the response handed to whichever describe method op selects. It is stored as given,
     * so a null is passed on unchanged.
     */
    public final ApiResponse request;
}
