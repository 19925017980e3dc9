package baseui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash base: the subclass reads its flags in configureSplash() on create, runs the consent
 * check, and opens the next screen once consent is settled (SplashConsentListener).
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    public boolean isConfigured;
    public boolean isAcceptedRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureSplash();
    }

    public abstract void configureSplash();

    public abstract void openNextScreen();
}
