/*
 * Binds the cleaned screen: the constructor finds every view once and nests bindings for the
 * header and the cache size block, the two setters store the clean result and the observable cache
 * size and mark the binding changed, and bind() registers the cache observable and writes the
 * title, message and formatted size into the views.
 */
package databinding;

import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableLong;

import com.veldarex.veldarex.R;

import base.BaseScanFragment;

/**
 * Binding of layout/fragment_cleaned; the cleaned screen: the clean result, the cache size and the four cards.
 */
public class FragmentCleanedBinding extends LayoutBinding {
    public final LinearLayout container;
    public final LayoutFragmentHeaderBinding header;
    public final TextView resultTitle;
    public final TextView resultMessage;
    public final LayoutCacheSizeBinding cacheSize;
    public final ConstraintLayout apksDeletedCard;
    public final ConstraintLayout phoneInfoCard;
    public final ConstraintLayout tipsCard;
    public final ConstraintLayout notificationCard;
    public final Button apksButton;
    public final Button phoneInfoButton;
    public final Button tipsButton;
    public final Button notificationButton;
    /**
     * Set through setCleanResult; while it is null, bind() leaves the title and message untouched.
     */
    private BaseScanFragment.Status cleanResult;
    /**
     * Byte count of the cleaned cache, shown through the cache size block; null until setCache is
     * called.
     */
    private ObservableLong cache;

    public FragmentCleanedBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument 1 matches the single observable slot, 0, that bind() registers.
        super(bindingComponent, root, 1);
        container = root.findViewById(R.id.container);
        header = new LayoutFragmentHeaderBinding(bindingComponent, root.findViewById(R.id.header));
        resultTitle = root.findViewById(R.id.result_title);
        resultMessage = root.findViewById(R.id.result_message);
        cacheSize = new LayoutCacheSizeBinding(bindingComponent, root.findViewById(R.id.cache_size));
        apksDeletedCard = root.findViewById(R.id.apks_deleted_card);
        phoneInfoCard = root.findViewById(R.id.phone_info_card);
        tipsCard = root.findViewById(R.id.tips_card);
        notificationCard = root.findViewById(R.id.notification_card);
        apksButton = root.findViewById(R.id.apks_button);
        phoneInfoButton = root.findViewById(R.id.phone_info_button);
        tipsButton = root.findViewById(R.id.tips_button);
        notificationButton = root.findViewById(R.id.notification_button);
    }

    public void setCleanResult(BaseScanFragment.Status cleanResult) {
        this.cleanResult = cleanResult;
        // Both setters pass 0, the value of BR._all, rather than a single variable id.
        changed(0);
    }

    public void setCache(ObservableLong cache) {
        this.cache = cache;
        changed(0);
    }

    @Override
    protected void bind() {
        // The registration is refreshed on each bind, so slot 0 follows whichever cache observable
        // is currently set, null included.
        updateRegistration(0, cache);
        if (cleanResult != null) {
            resultTitle.setText(cleanResult.title.get());
            // A message resource of 0 means none: the message view then keeps whatever text it
            // already had.
            if (cleanResult.messageRes.get() != 0) {
                resultMessage.setText(cleanResult.messageRes.get());
            }
        }
        if (cache != null) {
            // formatFileSize turns the byte count into a short size string with units, which is
            // passed as the format argument of text_cache_cleaned.
            cacheSize.cacheSizeText.setText(getRoot().getContext().getString(R.string.text_cache_cleaned,
                    Formatter.formatFileSize(getRoot().getContext(), cache.get())));
        }
    }
}
