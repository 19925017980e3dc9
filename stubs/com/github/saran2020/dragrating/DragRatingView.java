/*
 * Stand-in for the "dragrating" library's DragRatingView (not served by any registry): a row of
 * five stars whose rating follows a touch or drag along the row, in whole stars from 0 to 5. Each
 * star is drawn with the drawable the asset map gives for its fill (1.0 full, 0.0 empty), or as a
 * dot without a map; the callback hears each change of the rating.
 */
package com.github.saran2020.dragrating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public class DragRatingView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private Map<Float, Integer> assets;
    private RatingChangeCallback callback;

    /** Hears each change of the rating. */
    public interface RatingChangeCallback {
        void onRatingChange(float previousRating, float newRating);
    }

    public DragRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        float previous = this.rating;
        this.rating = Math.max(0f, Math.min(STARS, rating));
        invalidate();
        if (callback != null && previous != this.rating) callback.onRatingChange(previous, this.rating);
    }

    public void setCallback(RatingChangeCallback callback) {
        this.callback = callback;
    }

    /** Drawable resource per fill level of a star (1.0 full, 0.0 empty). */
    public void setDrawableResourceAssetMap(Map<Float, Integer> assets) {
        this.assets = assets;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        setRating((float) Math.ceil(event.getX() / getWidth() * STARS));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float radius = Math.min(cell, getHeight()) / 2.5f;
        for (int i = 0; i < STARS; i++) {
            float fill = i < rating ? 1.0f : 0.0f;
            Integer res = assets == null ? null : assets.get(fill);
            if (res != null) {
                Drawable star = getContext().getDrawable(res);
                star.setBounds((int) (cell * i + cell / 2 - radius), (int) (getHeight() / 2f - radius),
                        (int) (cell * i + cell / 2 + radius), (int) (getHeight() / 2f + radius));
                star.draw(canvas);
            } else {
                paint.setColor(fill == 1.0f ? Color.rgb(0xFF, 0xB3, 0x00) : Color.LTGRAY);
                canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
            }
        }
    }
}
