package baseui;

/**
 * Runs when the consent check is settled: opens the next screen and closes the splash.
 */
public class SplashConsentListener implements Runnable {
    private final BaseSplashActivity activity;

    public SplashConsentListener(BaseSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.openNextScreen();
        activity.finish();
    }
}
