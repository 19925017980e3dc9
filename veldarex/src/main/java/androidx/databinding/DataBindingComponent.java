package androidx.databinding;

/**
 * Made by the data binding compiler in a real build (the runtime refers to it but does not ship
 * it): one getter per class holding binding adapters. There are none.
 */
public interface DataBindingComponent {
}
