/*
 * Inflates the rate layout and wires its two buttons. Each button first dismisses the dialog, then
 * calls onRate or onLater on the public listener. The caller must set the listener before a click;
 * leaving it null makes both buttons only close the dialog.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.veldarex.veldarex.R;

import databinding.DialogRateMeBinding;

import screen.RateDialogListener;

/**
 * Asks for a rating: rate or later; either closes the dialog.
 */
public class RateAppDialog extends DialogFragment {
    /**
     * A plain field, so it is not kept in the fragment's saved state and must be set again if the
     * dialog is recreated.
     */
    public RateDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogRateMeBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rate_me, container, false);
        // Dismissal comes before the callback, so the dialog closes even if the listener does
        // nothing else.
        binding.rateButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onRate();
            }
        });
        binding.laterButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onLater();
            }
        });
        return binding.getRoot();
    }
}
