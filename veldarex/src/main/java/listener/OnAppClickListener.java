package listener;

/**
 * Told when an app of a list is tapped; the item is the list's own item.
 */
public interface OnAppClickListener {
    void openAppSettings(Object item);
}
