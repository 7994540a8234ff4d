/*
 * Renders one line of text itself instead of through TextView's own text layout, shrinking it when
 * it does not fit. setText stores the string and marks two caches dirty. measureTextBounds refills
 * the text bounds and font metrics, and onMeasure sizes the view from them. layoutText, run from
 * onLayout or else from onDraw, computes the x offset, baseline and scale factors. onDraw scales
 * and translates the canvas with those values before drawing the string.
 */
package com.sx.aikeyboard.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.widget.TextView
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

@SuppressLint("AppCompatCustomView")
class AutoScaleTextView(context: Context) : TextView(context, null) {
    var scaleMode: ScaleMode = ScaleMode.None

    /**
     * measureTextBounds is the only place that refreshes fontMetrics, so code that reads
     * fontMetrics must call it first.
     */
    private var boundsDirty = true
    private val fontMetrics = Paint.FontMetrics()
    private val textBounds = Rect()

    private var layoutDirty = true
    private var textX = 0f
    private var baselineY = 0f
    private var horizontalScale = 1.0f
    private var verticalScale = 1.0f
    /**
     * Set only by setText, so measuring, laying out or calling getText before any text is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var text: String

    fun measureTextBounds(): Rect {
        if (boundsDirty) {
            val paint = paint
            paint.getFontMetrics(fontMetrics)

            // A single code point uses its tight glyph box. Longer text uses its advance width
            // from 0 and the font's full top and bottom, so a lone "A" and "AB" are measured
            // differently.
            if (text.codePointCount(0, text.length) == 1) {
                paint.getTextBounds(text, 0, text.length, textBounds)
            } else {
                textBounds.set(
                    0,
                    floor(fontMetrics.top).toInt(),
                    ceil(paint.measureText(text)).toInt(),
                    ceil(fontMetrics.bottom).toInt()
                )
            }

            boundsDirty = false
        }

        return textBounds
    }

    // 布局文本线条以适应显示区域.
    // 设置文本线条x坐标和基线y坐标以及缩放属性.
    fun layoutText(viewWidth: Int, viewHeight: Int) {
        val availableWidth = viewWidth - (paddingLeft + paddingRight)
        // Both sizes exclude padding. The baseline at the end centres the font's scaled height in
        // availableHeight: with height 50, top -40, bottom 10 and scale 1 it is 40 plus
        // paddingTop, and at scale 0.8 it is 37 plus paddingTop.
        val availableHeight = viewHeight - (paddingTop + paddingBottom)

        val textBounds = measureTextBounds()
        val boundsWidth = textBounds.width()

        // fixedTextX puts the bounds' left edge on paddingLeft, and centeredTextX adds half the
        // spare width: padding 4, left 0, width 60 and space 100 give 4 and 24.
        val fixedTextX = (paddingLeft - textBounds.left).toFloat()
        val centeredTextX =
            fixedTextX + (availableWidth - boundsWidth) / 2.0f
        val isLeftAlign = (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT

        when {
            // Text exactly as wide as the space falls to the scaling branch, where the scale works
            // out to 1.
            boundsWidth < availableWidth -> { // 文本线条能适应，不需要缩放
                textX = if (isLeftAlign) fixedTextX else centeredTextX
                horizontalScale = 1.0f
                verticalScale = 1.0f
            }
            else -> { // 文本线条过宽, 按缩放模式处理
                when (scaleMode) {
                    ScaleMode.None -> {
                        horizontalScale = 1.0f
                        verticalScale = 1.0f
                        textX = if (isLeftAlign) fixedTextX else centeredTextX
                    }
                    ScaleMode.Nonlinear -> {
                        // Nonlinear squeezes width only, so bounds of 100 in 80 px give 0.8
                        // horizontally and 1 vertically. Proportional uses 0.8 for both. None
                        // leaves wide text overflowing, centred text starting left of the padding.
                        horizontalScale = availableWidth.toFloat() / boundsWidth
                        verticalScale = 1.0f
                        textX = fixedTextX
                    }
                    ScaleMode.Proportional -> {
                        horizontalScale = availableWidth.toFloat() / boundsWidth
                        verticalScale = horizontalScale
                        textX = fixedTextX
                    }
                }
            }
        }

        // 选择一个基线使文本内容在高度上居中.
        baselineY = ((availableHeight - (fontMetrics.bottom - fontMetrics.top) * verticalScale) / 2.0f
                - (fontMetrics.top * verticalScale) + paddingTop)
    }

    /**
     * Returns the stored string rather than TextView's own text.
     */
    override fun getText(): CharSequence {
        return text
    }

    /**
     * Reports the squeeze actually applied when drawing.
     */
    override fun getTextScaleX(): Float {
        return horizontalScale
    }

    override fun onDraw(canvas: Canvas) {
        // Covers a draw that happens before onLayout has handled the latest text.
        if (layoutDirty) {
            layoutText(width, height)
            layoutDirty = false
        }

        val paint = paint
        // The colour is copied on every draw because TextView's own text drawing is bypassed.
        paint.color = currentTextColor

        val saveCount = canvas.save()
        try {
            canvas.translate(scrollX.toFloat(), scrollY.toFloat())

            // Scaling pivots on the baseline, so the baseline stays at baselineY. The translate
            // that follows happens in scaled space, so textX ends up multiplied by
            // horizontalScale.
            canvas.scale(horizontalScale, verticalScale, 0f, baselineY)
            canvas.translate(textX, baselineY)
            canvas.drawText(text, 0f, 0f, paint)
        } finally {
            // Restoring in finally undoes the scale and translations even if drawing throws.
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val viewWidth = right - left
        val viewHeight = bottom - top

        // Layout is recomputed only after a text change or a size change.
        if (layoutDirty || changed) {
            layoutText(viewWidth, viewHeight)
            layoutDirty = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var measureHeight = MeasureSpec.getSize(heightMeasureSpec)

        // 实际大小
        val textWidth = measureTextBounds().width() + paddingLeft + paddingRight

        // fontMetrics here was just refreshed by the measureTextBounds call above.
        val textHeight = ceil(
            fontMetrics.bottom - fontMetrics.top + paddingTop + paddingBottom
        ).toInt()

        // A negative max means no limit.
        val layoutMaxHeight = if (maxHeight >= 0) maxHeight else Int.MAX_VALUE
        val layoutMaxWidth = if (maxWidth >= 0) maxWidth else Int.MAX_VALUE
        val layoutWidth = max(textWidth, minimumWidth).coerceAtMost(layoutMaxWidth)
        // EXACTLY takes the spec size, AT_MOST the smaller of spec and content, and anything else
        // the content size. With AT_MOST 200, content of 150 gives 150, while content of 250 gives
        // 200 and layoutText then scales the text.
        measureWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> measureWidth
            MeasureSpec.AT_MOST -> measureWidth.coerceAtMost(layoutWidth)
            else -> layoutWidth
        }

        val layoutHeight = max(textHeight, minimumHeight).coerceAtMost(layoutMaxHeight)
        measureHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> measureHeight
            MeasureSpec.AT_MOST -> measureHeight.coerceAtMost(layoutHeight)
            else -> layoutHeight
        }

        setMeasuredDimension(measureWidth, measureHeight)
    }

    override fun setText(text: CharSequence?, bufferType: BufferType) {
        // Unchanged text skips the relayout, and null is stored as "".
        if (!this::text.isInitialized || text == null || !this.text.contentEquals(text)) {
            boundsDirty = true
            layoutDirty = true
            this.text = text?.toString() ?: ""

            // Text changes can change the measured size, so a re-measure is requested as well as a
            // redraw.
            requestLayout()
            invalidate()
        }
    }
}
