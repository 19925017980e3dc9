// Stand-in for Simple Mobile Tools Commons' PatternTab (a pattern tab of its security dialog):
// a(id) finds a child view; b holds the first drawn pattern's hash, c the required hash;
// hashListener is the dialog's listener, which gets the confirmed hash.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import com.simplemobiletools.commons.interfaces.HashListener;

public class PatternTab extends RelativeLayout {
    public String b = "";
    public String c = "";
    public HashListener hashListener;

    public PatternTab(Context context) {
        super(context);
    }

    public PatternTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View a(int id) {
        return findViewById(id);
    }
}
