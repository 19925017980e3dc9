/*
 * Holds the cancel and agree buttons of the notification permission dialog, found by id once when
 * the binding is built; a missing id leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/dialog_permission_req_notification.
 */
public class DialogPermissionReqNotificationBinding extends LayoutBinding {
    public final Button cancelButton;
    public final Button agreeButton;

    public DialogPermissionReqNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        cancelButton = root.findViewById(R.id.cancel_button);
        agreeButton = root.findViewById(R.id.agree_button);
    }

    public static DialogPermissionReqNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates this dialog's layout into root, attaching it only when
        // attachToRoot is true, and returns the binding for that layout.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_permission_req_notification, root, attachToRoot);
    }
}
