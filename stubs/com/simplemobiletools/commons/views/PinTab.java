// Stand-in for Simple Mobile Tools Commons' PinTab (a PIN tab of its security dialog): c(digit)
// types a digit into d, d() shows d as bullets, a(tab) takes the PIN and starts over.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PinTab extends LinearLayout {
    public String d = "";
    private final MyTextView pinView;

    public PinTab(Context context) {
        this(context, null);
    }

    public PinTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinView = new MyTextView(context);
        addView(pinView);
    }

    public void c(String digit) {
        if (d.length() < 10) {
            d = d + digit;
            d();
        }
    }

    public void d() {
        StringBuilder bullets = new StringBuilder();
        for (int i = 0; i < d.length(); i++) {
            bullets.append('\u2022');
        }
        pinView.setText(bullets);
    }

    public static void a(PinTab tab) {
        tab.d = "";
        tab.d();
    }
}
