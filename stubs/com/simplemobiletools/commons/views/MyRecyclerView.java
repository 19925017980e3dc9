// Stand-in for Simple Mobile Tools Commons' MyRecyclerView: a RecyclerView that keeps the pinch
// zoom state its scale listener reads and writes (t: the current scale factor, u: the time of the
// last zoom in ms).
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public float t = 1.0f;
    public long u = 0L;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
