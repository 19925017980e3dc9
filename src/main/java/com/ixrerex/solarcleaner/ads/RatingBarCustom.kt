/*
 * Rating bar whose star drawables are rebuilt as rounded shapes filled with a repeating bitmap
 * shader. The constructor passes the current progress drawable through toRoundedDrawable, which
 * walks wrappers and layer lists recursively. It turns each bitmap into a rounded ShapeDrawable
 * and first renders any other drawable into a bitmap. The first bitmap seen is cached, and
 * onMeasure asks for its width times numStars.
 */
package com.ixrerex.solarcleaner.ads

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatRatingBar

@SuppressLint("AppCompatCustomView")
class RatingBarCustom : AppCompatRatingBar {
    /**
     * Holds the first star bitmap converted; it is never replaced.
     */
    private var cachedBitmap: Bitmap? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val drawable = toRoundedDrawable(progressDrawable, false)
        // The cast holds only when the original progress drawable is a LayerDrawable, since that
        // branch alone returns one.
        progressDrawable = drawable as LayerDrawable
    }

    private val drawableShape: Shape
        get() {
            // The eight values are x/y radius pairs for the four corners, giving each a 5 px
            // radius; the getter builds a new shape per call so layers share none.
            val roundedRadii = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
            return RoundRectShape(roundedRadii, null, null)
        }

    fun toRoundedDrawable(
        drawable: Drawable,
        isProgressBackground: Boolean,
    ): Drawable {
        // A wrapper's inner drawable is replaced in place, and the same wrapper is returned at the
        // end.
        if (drawable is DrawableWrapper) {
            var inner = drawable.drawable
            if (inner != null) {
                inner = toRoundedDrawable(inner, isProgressBackground)
                drawable.drawable = inner
            }
        } else {
        if (drawable is LayerDrawable) {
            // Loop through layer list and convert each item to a rounded drawable as well.
            val numberOfLayers = drawable.numberOfLayers
            val rounded = arrayOfNulls<Drawable>(numberOfLayers)
            var i = 0
            while (i < numberOfLayers) {
                val id = drawable.getId(i)
                val innerDrawable = drawable.getDrawable(i)
                // Only the progress and secondary progress layers get clipped; the background
                // layer stays whole.
                rounded[i] = toRoundedDrawable(
                    innerDrawable,
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
                i++
            }
            val newLayerDrawable = LayerDrawable(rounded)
            i = 0
            while (i < numberOfLayers) {
                // The ids are copied so the rating bar can still find its progress layers by id.
                newLayerDrawable.setId(i, drawable.getId(i))
                i++
            }
            return newLayerDrawable
        } else {

            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // Keep the first bitmap; onMeasure sizes the bar from its width.
                if (cachedBitmap == null) {
                    cachedBitmap = bitmap
                }
                val shapeDrawable = ShapeDrawable(drawableShape)
                var newDrawable: Drawable = shapeDrawable

                // REPEAT tiles the star image across the width, so one image draws every star;
                // CLAMP stretches the edge rows vertically.
                val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)

                shapeDrawable.paint.setShader(shader)
                // Keeps any tint the original bitmap drawable carried.
                shapeDrawable.paint.setColorFilter(drawable.paint.colorFilter)

                // Progress layers are clipped horizontally so only the filled part shows.
                if (isProgressBackground) {
                    // The clip shows a share of the width set by the drawable's level (0 to
                    // 10000); a rating of 3 of 5 sets level 6000 and shows the left 60%.
                    newDrawable = ClipDrawable(newDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
                }
                return newDrawable
            } else {

                // Any other drawable is rendered into a bitmap 2 pixels wider than itself.
                val placeholderBitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth + 2,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(placeholderBitmap)
                // Drawn only over its own width, so the last 2 columns stay transparent and space
                // the tiles: a 24 px star makes a 26 px tile; a drawable without intrinsic size
                // (-1) makes createBitmap throw.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.draw(canvas)
                val bitmapDrawable = BitmapDrawable(resources, placeholderBitmap)
                // The recursion ends here, because the argument is now a BitmapDrawable.
                return toRoundedDrawable(bitmapDrawable, isProgressBackground)
            }
        }
    }
        return drawable
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        cachedBitmap?.let {
            // Example: a 26 px tile with 5 stars asks for 130 px, resolved against the width spec;
            // the height from super.onMeasure is kept.
            val w = it.width * numStars
            setMeasuredDimension(resolveSizeAndState(w, widthMeasureSpec, 0),measuredHeight)
        }
    }
}
