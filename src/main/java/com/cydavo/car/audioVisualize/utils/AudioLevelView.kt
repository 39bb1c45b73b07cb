/*
 * Draws one rectangle from the left edge, filled with the accent color, whose width is level times
 * the view's width.
 */
package com.cydavo.car.audioVisualize.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cydavo.car.R

/**
 * A bar whose width shows the audio level, from 0 (silent) to 1 (loudest).
 */
class AudioLevelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.colorAccent) }

    var level = 0f
        set(value) {
            // Values outside 0..1 are clamped, so 1.4 draws full width and -0.2 draws nothing;
            // invalidate schedules the redraw.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width * level, height.toFloat(), paint)
    }
}
