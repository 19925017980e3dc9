package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written binding classes (what the data binding compiler generates in a real
 * build): views are found by id in the subclass's constructor; a subclass with variables sets them
 * through changed() and writes them to its views in bind().
 */
public abstract class LayoutBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected LayoutBinding(DataBindingComponent bindingComponent, View root, int observedFields) {
        super(bindingComponent, root, observedFields);
        setRootTag(root);
    }

    protected LayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    @Override
    public void invalidateAll() {
        changed(0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bind();
    }

    /** Writes the variables to the views. */
    protected void bind() {
    }

    /** A variable was set: it is bound again. */
    protected void changed(int variableId) {
        synchronized (this) {
            dirty = true;
        }
        if (variableId != 0) {
            notifyPropertyChanged(variableId);
        }
        requestRebind();
    }
}
