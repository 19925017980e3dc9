/*
 * Binds the welcome layout's checkbox, continue, policy and options views plus one observable
 * state variable. setState stores the state and calls changed, which marks the binding dirty and
 * asks for a rebind. The next bind then registers that state as observed field 0, so its later
 * value changes also mark the binding dirty.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import com.veldarex.veldarex.BR;
import com.veldarex.veldarex.R;

/**
 * Binding of layout/fragment_welcome_new; its variable state is the welcome view model's state.
 */
public class FragmentWelcomeNewBinding extends LayoutBinding {
    public final CheckBox checkBox;
    public final Button continueButton;
    public final TextView policyText;
    public final Button optionsButton;
    private ObservableInt state;

    /**
     * The count 1 reserves observed field slot 0, which bind fills with the state; each view is
     * looked up by id only once, here.
     */
    public FragmentWelcomeNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        checkBox = root.findViewById(R.id.check_box);
        continueButton = root.findViewById(R.id.continue_button);
        policyText = root.findViewById(R.id.policy_text);
        optionsButton = root.findViewById(R.id.options_button);
    }

    public void setState(ObservableInt state) {
        this.state = state;
        changed(BR.state);
    }

    public ObservableInt getState() {
        return state;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state id is taken; any other id returns false, and a value that is not an
        // ObservableInt throws ClassCastException at the cast.
        if (variableId == BR.state) {
            setState((ObservableInt) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // Runs on every rebind, so a newly set ObservableInt takes over slot 0 from the one
        // observed before.
        updateRegistration(0, state);
    }
}
