package screen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Answer of the rate dialog: rating opens the app's store page and the dialog is not offered
 * again; later leaves it for another session.
 */
public class RateDialogListener {
    private final Fragment fragment;

    public RateDialogListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onRate() {
        Context context = fragment.requireContext();
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_NEED_TO_SHOW_RATE", false).apply();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public void onLater() {
    }
}
