/*
 * Inflates the access request layout and wires its provide and cancel buttons. Each button
 * dismisses the dialog, then calls onProvide or onCancel on the public listener when one is set.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.veldarex.veldarex.R;

import databinding.DialogRequestAccessBinding;

import screen.UsageDialogListener;

/**
 * Asks for usage access: provide or cancel; either closes the dialog.
 */
public class UsageAccessDialog extends DialogFragment {
    /**
     * A plain field, so it is not kept in the fragment's saved state; while it is null, both
     * buttons only close the dialog.
     */
    public UsageDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogRequestAccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_request_access, container, false);
        // Dismissal comes first, so the dialog is already closing when onProvide or onCancel runs.
        binding.provideButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onProvide();
            }
        });
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        return binding.getRoot();
    }
}
