/*
 * Binds the home screen: views are found once, the header gets a nested clean button binding, and
 * the one variable, mainState, is stored by its setter or by setVariable, after which bind()
 * registers it and picks the status text.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.veldarex.veldarex.BR;
import com.veldarex.veldarex.R;

/**
 * Binding of layout/fragment_main; its variable mainState (the home view model's state) chooses the
 * status text.
 */
public class FragmentMainBinding extends LayoutBinding {
    public final LinearLayout container;
    public final LayoutCleanButtonBinding header;
    public final TextView statusText;
    public final Button phoneInfoButton;
    public final Button apksButton;
    public final Button notificationButton;
    public final Button tipsButton;
    /**
     * Null until set; bind() treats null as not cleaned.
     */
    private ObservableBoolean mainState;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument 1 matches the single observable slot, 0, used in bind().
        super(bindingComponent, root, 1);
        container = root.findViewById(R.id.container);
        header = new LayoutCleanButtonBinding(bindingComponent, root.findViewById(R.id.header));
        statusText = root.findViewById(R.id.status_text);
        phoneInfoButton = root.findViewById(R.id.phone_info_button);
        apksButton = root.findViewById(R.id.apks_button);
        notificationButton = root.findViewById(R.id.notification_button);
        tipsButton = root.findViewById(R.id.tips_button);
    }

    public void setMainState(ObservableBoolean mainState) {
        this.mainState = mainState;
        changed(BR.mainState);
    }

    public ObservableBoolean getMainState() {
        return mainState;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.mainState) {
            // Any other variable id returns false and leaves the binding untouched; a value for
            // mainState that is not an ObservableBoolean throws ClassCastException here.
            setMainState((ObservableBoolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // Refreshed on each bind, so slot 0 follows whichever observable is currently set.
        updateRegistration(0, mainState);
        // Example: null or false gives text_status_scan, true gives text_status_cleaned.
        boolean cleaned = mainState != null && mainState.get();
        statusText.setText(cleaned ? R.string.text_status_cleaned : R.string.text_status_scan);
    }
}
