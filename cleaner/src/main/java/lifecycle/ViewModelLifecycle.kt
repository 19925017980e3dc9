package lifecycle

/**
 * Marks the view-model component (ViewModelCImpl), the scope a view model's providers run in.
 */
interface ViewModelLifecycle
