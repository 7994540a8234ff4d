/*
 * Draws one line of composing text in the theme's text color at 16dp. The view is sized to the
 * text width and the configured candidate height. onMeasure and onDraw both cut long text down to
 * its tail, and onDraw stores the shortened value back into text.
 */
package com.sx.aikeyboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.singleton.AppSettings

/**
 * 单行文本视图，文本过长时只显示末尾部分
 */

class ComposingTextView(context: Context) : View(context) {
    private val paint: Paint = Paint()
    /**
     * This is read after the text size is set. Its negative top value places the baseline in
     * onDraw.
     */
    val fontMetrics: Paint.FontMetricsInt
    var text: String = ""

    init {
        // 设置文字画笔
        paint.color = ThemeManager.getInstance().textColor()
        paint.isAntiAlias = true
        // The size is 16 dp, rounded down to whole pixels, so at density 2.0 it is 32 px.
        paint.textSize = (16 * context.resources.displayMetrics.density).toInt().toFloat()
        fontMetrics = paint.fontMetricsInt
        // onMeasure ignores the passed specs, so this runs it once with empty text, giving width 0
        // and the configured height.
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Padding is 10 dp on each side, and onMeasure adds both sides to the width.
        setPadding(
            (10 * context.resources.displayMetrics.density).toInt(), 0,
            (10 * context.resources.displayMetrics.density).toInt(), 0
        )
    }

    override fun onDraw(canvas: Canvas) {
        // 文本起点为左内边距再右移 5 像素
        val margin = (5 * 1).toFloat()
        val textDrawWidthStart = margin + paddingLeft
        // The baseline is paddingTop minus top. With top -30 and no padding, text draws at y=30,
        // so the tallest glyphs touch the top.
        val textDrawY = fontMetrics.top.let { paddingTop.toFloat() - it }
        // 绘制文本
        if (text.length > 50) {
            text = text.substring(text.length - 47)
            canvas.drawText(
                "…" + text, 0, ("…" + text).length,
                textDrawWidthStart.toFloat(), textDrawY, paint
            ) // 绘制文本
        } else if (!TextUtils.isEmpty(text)) {
            canvas.drawText(
                text, 0, text.length, textDrawWidthStart.toFloat(),
                textDrawY, paint
            ) // 绘制文本
        }
    }

    // 宽度按文本实际宽度测量，高度取设置中的固定高度
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width starts from both paddings plus 10 px of slack.
        var wMeasure: Float = (paddingLeft + paddingRight + 10).toFloat()
        val height = AppSettings.getInstance().candidateHeight
        if (!text.isBlank()) {
            // Measurement uses at most the last 50 characters, without the ellipsis.
            if (text.length > 50) text = text.substring(text.length - 50)
            wMeasure += paint.measureText(text, 0, text.length)
        } else {
            // Blank text collapses the view to zero width, padding included.
            wMeasure = 0f
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(wMeasure.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
