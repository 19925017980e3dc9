/*
 * Lets the user paint a thick round stroke on the screen and reports how much of the view the
 * stroke's bounding box covers. Touch events add points to one shared path and ask for a redraw.
 * Each onDraw measures the path's bounds and turns them into a percent. It pushes that percent to
 * the attached listener's progress bar and hint text, then draws the path. Without a listener set
 * through setListener, the view only draws.
 */
package com.alnero.sensorcontrol.utils

import listeners.ProgressListener

import review.ReviewHelper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenTouchFragment

class DrawingView : View {
        var path = Path()
        /**
         * Round joins and caps with a 100 px width are set in the constructor; setStrokeWidth can
         * change the width later.
         */
        val paint: Paint
        private var listener: ProgressListener? = null
        /**
         * Set to true after the first review request so later redraws skip it; nothing resets it.
         */
        private var reviewRequested = false

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
            paint = Paint()
            paint.color = Color.parseColor("#FFC244")
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeWidth = 100f
        }

        override fun onDraw(canvas: Canvas) {
            val bounds = RectF()
            // The bounds cover the path geometry only, not the stroke width, so a single tap with
            // no movement adds no area.
            path.computeBounds(bounds, true)
            // Share of the view covered by the drawn path, in percent
            val percent = bounds.width() * bounds.height() * 1.2 / (width * height) * 100
            // Example: a 540x960 box on a 1080x1920 view gives 518400 * 1.2 / 2073600 * 100 = 30
            // percent; with the 1.2 factor, 100 is reached once the box covers about 83% of the
            // view.
            listener?.apply {
                // toInt truncates the value, and anything above 100 is clamped to 100, so the bar
                // and hint never show more.
                val progress = percent.toInt().takeIf { it <=100 }?:100
                (this as SensorScreenTouchFragment).apply {
                    binding.successProgressBar.progress = progress.toFloat()
                    binding.successProgressBar.progress = progress.toFloat()
                    binding.hintText.text = "$progress%"
                    if (progress >= 100) showSensorResult(true)
                }
             }
            // Uses the uncapped percent; the review request runs once, on the first redraw where
            // coverage reaches 100.
            if (percent >= 100 && !reviewRequested)  {
                listener?.apply {
                    reviewRequested = true
                    ReviewHelper.requestReview((this as SensorScreenTouchFragment).requireContext())
                }
            }
            canvas.drawPath(path, paint)
            super.onDraw(canvas)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            val eventX = event.x
            val eventY = event.y
            when (event.action) {
                // The path is never cleared, so each new touch starts a new subpath and coverage
                // can only grow.
                MotionEvent.ACTION_DOWN -> path.moveTo(eventX, eventY)
                MotionEvent.ACTION_MOVE -> {
                    path.lineTo(eventX, eventY)
                    // Only moves trigger a redraw; a down or up event changes nothing visible.
                    invalidate()
                }
                else -> {}
            }
            // Returning true for every action keeps the rest of the gesture coming to this view.
            return true
        }

        fun setStrokeWidth(strokeWidth: Float){
            paint.strokeWidth = strokeWidth
        }

        fun setListener(listener: ProgressListener) {
        this.listener = listener
    }
}
