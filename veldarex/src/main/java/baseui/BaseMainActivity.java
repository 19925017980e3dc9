package baseui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import o6.a_2;

/**
 * Host activity base. On create it loads the interstitial ad for the subclass's ad unit
 * (interstitialAd, shown after a scan). consentForm is the ad the welcome screen shows when it is
 * left, welcomeCallback what the welcome screen does next.
 */
public abstract class BaseMainActivity extends AppCompatActivity {
    public String adUnitId;
    public a_2 interstitialAd;
    public a_2 consentForm;
    public Runnable welcomeCallback;

    public abstract void initAdUnitId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdUnitId();
        a_2.load(this, adUnitId, new a_2.LoadCallback() {
            @Override
            public void onAdLoaded(a_2 ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                interstitialAd = null;
            }
        });
    }
}
