package memory;

import android.content.DialogInterface;

/**
 * Cancel of the storage screen's usage access alert: closes it; the app sizes stay unknown.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
