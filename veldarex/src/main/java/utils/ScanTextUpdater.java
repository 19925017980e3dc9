package utils;

import android.widget.TextView;

import com.veldarex.veldarex.R;

/**
 * The scan text's dots: "Scanning", "Scanning.", … "Scanning...", then again, every half second
 * until the scan screen removes it from ScanHandler.
 */
public class ScanTextUpdater implements Runnable {
    private final int[] counter;
    private final TextView textView;

    public ScanTextUpdater(int[] counter, TextView textView) {
        this.counter = counter;
        this.textView = textView;
    }

    @Override
    public void run() {
        StringBuilder text = new StringBuilder(textView.getContext().getString(R.string.text_scanning));
        for (int i = 0; i < counter[0]; i++) {
            text.append('.');
        }
        textView.setText(text);
        counter[0] = (counter[0] + 1) % 4;
        ScanHandler.handler.postDelayed(this, 500);
    }
}
