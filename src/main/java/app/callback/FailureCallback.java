package app.callback;

/**
 * Callback with no arguments, so the listener never learns the cause of the failure.
 */
public interface FailureCallback {
	void onFailure();
}
