package listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.veldarex.veldarex.ui.fragment.scan.ScanningFragment;

/**
 * Once the scan screen (_new layout) is laid out, its progress animation and image are made
 * square, half the screen's width.
 */
public class ScanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ScanningFragment fragment;
    private final View view;

    public ScanLayoutListener(ScanningFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int side = view.getWidth() / 2;
        for (View square : new View[]{fragment.newScanningBinding.progressAnimation, fragment.newScanningBinding.progressImage}) {
            ViewGroup.LayoutParams params = square.getLayoutParams();
            params.width = side;
            params.height = side;
            square.setLayoutParams(params);
        }
    }
}
