package fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.veldarex.veldarex.app.MyApplication;

import managers.ConsentDismissListener;

import userconsent.ConsentComponent;

/**
 * Click listener shared by several screens; kind 2: the welcome screen's options button opens the
 * consent privacy options form, when the consent SDK has one; kind 3: the storage screen's back button.
 */
public class IndexedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                NavHostFragment.findNavController((Fragment) target).popBackStack();
                break;
            case 2:
                showPrivacyOptions(((Fragment) target).requireActivity());
                break;
        }
    }

    /** Also the options button of the _new layout (PositionClickListener kind 2). */
    public static void showPrivacyOptions(Activity activity) {
        ConsentComponent.loadConsentForm(activity,
                form -> form.show(activity, new ConsentDismissListener(MyApplication.consentManager, activity)),
                error -> Log.i("Consent", "No privacy options form: " + error));
    }
}
