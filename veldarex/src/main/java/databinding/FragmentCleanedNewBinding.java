/*
 * Binds the _new cleaned layout, which carries only the header and the four cards with their
 * buttons; it has no result or cache variables, so nothing is written into its views here and
 * callers fill or wire them directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/fragment_cleaned_new; the cleaned screen (_new): the four cards.
 */
public class FragmentCleanedNewBinding extends LayoutBinding {
    public final LinearLayout container;
    public final LayoutFragmentHeaderBinding header;
    public final ConstraintLayout apksDeletedCard;
    public final ConstraintLayout phoneInfoCard;
    public final ConstraintLayout tipsCard;
    public final ConstraintLayout notificationCard;
    public final Button apksButton;
    public final Button phoneInfoButton;
    public final Button tipsButton;
    public final Button notificationButton;

    public FragmentCleanedNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        container = root.findViewById(R.id.container);
        // The header gets its own nested binding built from the same binding component, wrapping
        // the view found under the header id.
        header = new LayoutFragmentHeaderBinding(bindingComponent, root.findViewById(R.id.header));
        apksDeletedCard = root.findViewById(R.id.apks_deleted_card);
        phoneInfoCard = root.findViewById(R.id.phone_info_card);
        tipsCard = root.findViewById(R.id.tips_card);
        notificationCard = root.findViewById(R.id.notification_card);
        // Each card and its button are separate fields, so a caller can hide a card and set a
        // click handler on its button independently.
        apksButton = root.findViewById(R.id.apks_button);
        phoneInfoButton = root.findViewById(R.id.phone_info_button);
        tipsButton = root.findViewById(R.id.tips_button);
        notificationButton = root.findViewById(R.id.notification_button);
    }
}
