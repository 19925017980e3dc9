/*
 * Draws a circular speed gauge with a 260° track arc, a progress arc over it, a dashed inner arc,
 * scale labels and a rotating pointer bitmap. A companion extension animates it. It maps a raw
 * speed onto the dial's non-linear scale, turns that into an angle with speedToAngle, and runs a
 * shared ValueAnimator. Each frame writes the angle into progressSweep and currentSpeed, then
 * invalidates. onSizeChanged lays out the rectangles that onDraw strokes, and the view measures
 * itself square from its width.
 */
package com.ixrerex.solarcleaner.ui.wifi.speed

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ixrerex.solarcleaner.R
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class Speedometer(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val centerX: Float
        get() = width / 2f

    private val centerY: Float
        get() = height / 2f

    /**
     * Stroke width of the track and progress arcs. onSizeChanged insets arcRect by half of it to
     * keep the stroke inside the view, but that inset is only recomputed when the size changes.
     */
    @Dimension
    var borderSize = 36f
        set(value) {
            field = value
            arcPaint.strokeWidth = value
            fillPaint.strokeWidth = value
            invalidate()
        }

    @Dimension
    var textGap: Float = 50f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * One color shared by the track arc and the needle, tick and minor tick paints.
     */
    @ColorInt
    var borderColor: Int = Color.parseColor("#E9EFFE")
        set(value) {
            field = value
            arcPaint.color = value
            needlePaint.color = value
            tickPaint.color = value
            minorTickPaint.color = value
            invalidate()
        }

    @ColorInt
    var fillColor: Int = Color.parseColor("#285FF6")
        set(value) {
            field = value
            fillPaint.color = value
            invalidate()
        }

    @ColorInt
    var textColor: Int = Color.parseColor("#1C1C1C")
        set(value) {
            field = value
            textPaint.color = value
            valuePaint.color = value
            unitPaint.color = value
            invalidate()
        }

    var metricText: String = "km/h"
        set(value) {
            field = value
            invalidate()
        }

    private val arcPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = borderSize
        strokeCap = Paint.Cap.SQUARE
    }

    private val dashPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#25282B")
        val displayMetrics = Resources.getSystem().displayMetrics
        // Sizes come from the system display density, truncated to whole pixels. At density 2.75
        // the stroke is 11px, the dash 2px and the gap 22px.
        strokeWidth = (4 * displayMetrics.density).toInt().toFloat()
        pathEffect = DashPathEffect(
            floatArrayOf(
                (1 * displayMetrics.density).toInt().toFloat(),
                (8 * displayMetrics.density).toInt().toFloat()
            ), 0f
        )
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        shader = LinearGradient(
            0f,
            0f,
            500f,
            0f,
            Color.parseColor("#211F20"),
            Color.parseColor("#211F20"),
            Shader.TileMode.CLAMP
        )
        strokeWidth = borderSize
        strokeCap = Paint.Cap.SQUARE
    }

    private val needlePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = 4f
        strokeCap = Paint.Cap.ROUND
    }

    private val tickPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = 4f
        strokeCap = Paint.Cap.BUTT
    }

    private val minorTickPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = 2f
        strokeCap = Paint.Cap.BUTT
    }

    private val textPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
        isAntiAlias = true
        style = Paint.Style.FILL
        color = textColor
        textSize = 50f
    }

    private val valuePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = textColor
        textSize = 260f
    }

    private val unitPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = textColor
        textSize = 55f
    }

    private val arcRect = RectF()
    private val contentRect = RectF()
    private val textBounds = Rect()
    private val innerArcRect = RectF()

    private val animator = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }
    /**
     * Holds the pointer angle in speedToAngle's convention rather than a sweep. 220 means empty
     * and -40 means full. onDraw derives both the arc sweep and the needle rotation from it.
     */
    private var progressSweep = 220f
    /**
     * Position on the dial's own scale (0..maxSpeed), not the raw speed given to animateToSpeed.
     * The animator writes it, and the next animation starts from it.
     */
    var currentSpeed: Int = 0
    var maxSpeed = 100

    /**
     * Runs after every paint exists, so the setters here can update them. The property
     * initializers above set backing fields without calling setters. If any read throws, the
     * attributes after it keep their defaults, and the array is still recycled.
     */
    init {
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.Speedometer, 0, 0)
        try {
            maxSpeed = array.getInt(3, maxSpeed)
            borderSize = array.getDimension(1, borderSize)
            textGap = array.getDimension(6, textGap)
            metricText = array.getString(4) ?: metricText
            borderColor = array.getColor(0, borderColor)
            fillColor = array.getColor(2, fillColor)
            textColor = array.getColor(5, textColor)
        } catch (e: Exception) {
        } finally {
            array.recycle()
        }
    }

    /**
     * Linear map from dial position to degrees counterclockwise from 3 o'clock. With maxSpeed 100,
     * 0 → 220, 50 → 90 (straight up) and 100 → -40.
     */
    private fun speedToAngle(speed: Int): Float {
        return -260f / maxSpeed * speed + 220f
    }

    override fun onDraw(canvas: Canvas) {

        // Dial labels follow a non-linear scale
        for (i in 0..maxSpeed step 10) {
            // Positions come from i, but the text comes from this table. For example, i = 70 sits
            // at 38° yet shows "40". Values of i not listed show "0".
            val speed = when (i) {
                0 -> 0
                10 -> 5
                20 -> 10
                30 -> 15
                40 -> 20
                50 -> 25
                60 -> 30
                70 -> 40
                80 -> 50
                90 -> 75
                100 -> 100
                else -> 0
            }
            // The label radius is the half-size minus the border and 50px. 0.017453292 converts
            // degrees to radians. y is subtracted because canvas y grows downward.
            val textX = centerX + (centerX - borderSize - 50f) * cos(speedToAngle(i) * 0.017453292f)
            val textY =
                centerY - (centerY - borderSize - 50f) * sin(speedToAngle(i) * 0.017453292f)

            val speedText = speed.toString()

            textPaint.getTextBounds(speedText, 0, speedText.length, textBounds)
            // Subtracting the bounds' exact center centers each label on its point both
            // horizontally and vertically.
            canvas.drawText(speedText, textX - textBounds.exactCenterX(), textY - textBounds.exactCenterY(), textPaint)
        }

        // Canvas angles run clockwise from 3 o'clock, so starting at 140 and sweeping 260 covers
        // the same span as speedToAngle's 220 down to -40.
        canvas.drawArc(arcRect, 140f, 260f, false, arcPaint)

        canvas.drawArc(innerArcRect, 170f, 200f, false, dashPaint)

        // The sweep is 0 when progressSweep is 220 and 260 when it is -40. A midpoint value of 90
        // gives 130, half the track.
        canvas.drawArc(arcRect, 140f, 220f - progressSweep, false, fillPaint)

        val resources = context.resources
        val drawable = ContextCompat.getDrawable(context, R.drawable.pointer)
        // Bitmap resources are decoded directly. Vector drawables are rasterized at their
        // intrinsic size. Any other drawable type throws.
        val bitmap: Bitmap = when (drawable) {
            is BitmapDrawable -> {
                BitmapFactory.decodeResource(resources, R.drawable.pointer)
            }

            is VectorDrawable -> {
                val bitmap: Bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }

            else -> throw IllegalArgumentException("unsupported drawable type")
        }

        // Maps progressSweep from 220..-40 onto a rotation of -110..110 degrees, scaled by
        // 220/260. For example, 90 → 0, so the pointer stands upright.
        val angle = (260 - progressSweep - 40) * 0.84615385f - 110f
        val matrix = Matrix().apply {
            setTranslate(
                (width - bitmap.width) / 2f, (height - bitmap.height) / 2f
            )
            // The rotation pivots at the horizontal center, 10% of the bitmap's height above its
            // bottom edge.
            postRotate(
                angle, width / 2f, (height + bitmap.height) / 2f - bitmap.height * 0.1f
            )
        }

        canvas.drawBitmap(bitmap, matrix, fillPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both dimensions come from the width spec, so the height spec is ignored and the view is
        // square.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Inset by half the stroke so the arc's outer edge touches the bounds. The bottom uses w,
        // relying on the square measure.
        arcRect.set(
            borderSize / 2, borderSize / 2, w - borderSize / 2, w - borderSize / 2
        )

        // Diameter is w/3.5, centered horizontally and pushed down by half its size. At w = h =
        // 700 it spans x 250..450 and y 350..550.
        val innerSize = w / 3.5f
        innerArcRect.set(
            (w - innerSize) / 2,
            (h - innerSize) / 2 + innerSize / 2,
            (w + innerSize) / 2,
            (h + innerSize) / 2 + innerSize / 2
        )

        contentRect.set(
            borderSize + 10, borderSize + 10, w - borderSize - 10, w - borderSize - 10
        )
    }

    companion object {
        const val ZERO = 0

        /**
         * Declared in the companion so it can reach the private animator, speedToAngle and
         * progressSweep. Java calls it statically. Kotlin callers import it from Companion.
         */
        @JvmStatic
        fun Speedometer.animateToSpeed(speed: Int, duration: Long) {
            // Maps the speed onto the dial's non-linear scale
            val normalizedSpeed = when (speed) {
                in 0..30 -> (60 * speed) / 30
                in 31..50 -> 30 + speed
                in 51..100 -> ((speed - 50f) * 0.4f).roundToInt() + 80
                else -> 100
            }

            // Examples: 20 → 40, 40 → 70 and 75 → 90, which land under the labels 20, 40 and 75.
            // Negative speeds and speeds over 100 go to 100. The start angle comes from
            // currentSpeed, which is already on the dial scale.
            val startAngle = speedToAngle(currentSpeed)
            val endAngle = speedToAngle(normalizedSpeed)

            animator.apply {
                // The animator is shared across calls: drop the last call's listeners first.
                removeAllUpdateListeners()
                removeAllListeners()
                setFloatValues(startAngle, endAngle)
                addUpdateListener {
                    // Inverts speedToAngle. The result is truncated toward zero, so an angle of 91
                    // gives 49 rather than 49.6.
                    currentSpeed = ((-(it.animatedValue as Float) + 220f) * maxSpeed / 260f).toInt()
                    progressSweep = it.animatedValue as Float
                    invalidate()
                }
                addListener(
                    onEnd = {},
                )
                // The duration is set before start(), so every call uses its own duration.
                this.duration = duration
                start()
            }
        }
    }

}
