/*
 * For kind 0, run calls StorageHelper.scan on the calling thread and then posts the rest to the
 * main looper. There the helper is stored on the fragment, the cards container is refilled from
 * the fragment's item builder, and the loading view is hidden. abTestEnabled is read at each step
 * to choose the container, the item builder, the card layout and the loading view, so all four
 * come from the same layout.
 */
package memory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.ui.fragment.memorymanager.DeviceMemoryFragment;

import databinding.LayoutMemoryInfoCardBinding;
import databinding.LayoutMemoryInfoCardNewBinding;

import managers.StorageHelper;

import models.StorageItem;

/**
 * The storage screen's category scan (off the main thread); kind 0: the sizes per category become
 * the screen's storage cards (in the inflated layout's style) and the loading view goes.
 */
public class StorageScanTask implements Runnable {
    private final int kind;
    private final DeviceMemoryFragment fragment;

    public StorageScanTask(int kind, DeviceMemoryFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any kind other than 0 returns at once without scanning.
        if (kind != 0) {
            return;
        }
        // A detached fragment has no context, so the task ends here and scans nothing.
        Context host = fragment.getContext();
        if (host == null) {
            return;
        }
        // scan fills every category before it returns, so the helper passed to the main thread
        // holds final figures.
        StorageHelper helper = new StorageHelper(host.getApplicationContext()).scan();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The view may have been destroyed while the scan ran; if so, the results are dropped.
            if (fragment.getView() == null) {
                return;
            }
            fragment.storageManager = helper;
            LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
            LinearLayout cards = fragment.abTestEnabled ? fragment.binding.cardsContainer : fragment.newBinding.cardsContainer;
            // Old cards are cleared first, so a second run replaces the cards instead of adding
            // copies.
            cards.removeAllViews();
            for (StorageItem item : fragment.abTestEnabled ? fragment.buildStorageItems() : fragment.buildNewStorageItems()) {
                if (fragment.abTestEnabled) {
                    // The card is inflated against cards with attachToRoot false, so it takes the
                    // container's layout params and is attached only once, by the addView that
                    // follows.
                    LayoutMemoryInfoCardBinding card = DataBindingUtil.inflate(inflater, R.layout.layout_memory_info_card, cards, false);
                    card.setItem(item);
                    cards.addView(card.getRoot());
                } else {
                    LayoutMemoryInfoCardNewBinding card = DataBindingUtil.inflate(inflater, R.layout.layout_memory_info_card_new, cards, false);
                    card.setItem(item);
                    cards.addView(card.getRoot());
                }
            }
            (fragment.abTestEnabled ? fragment.binding.loadingView : fragment.newBinding.loadingView).setVisibility(View.GONE);
        });
    }
}
