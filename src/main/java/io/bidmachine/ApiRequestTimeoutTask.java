/*
 * Runnable that looks for an API response for the request's parameters; a response is handed to
 * the request as a success.
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;

public final class ApiRequestTimeoutTask implements Runnable {

    final AdRequest adRequest;

    public ApiRequestTimeoutTask(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        ApiResponse apiResponse = ApiClientProvider.get().receive(adRequest.adRequestParameters);
        if (apiResponse != null) {
            adRequest.processApiRequestSuccess(apiResponse);
        } else {
            // A null response from receive() counts as a timeout: the failure is reported first,
            // then the request is cancelled.
            adRequest.processApiRequestFail(BMError.TimeoutError, false);
            adRequest.cancel();
        }
    }
}
