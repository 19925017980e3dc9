/*
 * Exposes two text inputs, a submit button and the form's ConstraintLayout as final fields fixed
 * at construction. The local field count of 0 passed up means the binding observes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a form with two text inputs and a button.
 */
public abstract class InputFormBinding extends ViewDataBinding {
  public final EditText nameInput;

  public final EditText emailInput;

  public final AppCompatButton submitButton;

  public final ConstraintLayout formContainer;

  public InputFormBinding(Object _bindingComponent, View _root,
      EditText nameInput, EditText emailInput, AppCompatButton submitButton,
      ConstraintLayout formContainer) {
    super(_bindingComponent, _root, 0);
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.submitButton = submitButton;
    this.formContainer = formContainer;
  }
}
