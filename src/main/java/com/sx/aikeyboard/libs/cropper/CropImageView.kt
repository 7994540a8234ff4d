/*
 * The view holds the source bitmap and cropRect, both in image pixels. setAspectRatio and
 * setImageBitmap each recompute the window, so the two can be called in either order. onDraw fits
 * the image into the view with one uniform scale and shades the area outside the window.
 * onTouchEvent turns finger movement into image pixels and moves the window, clamped to the image.
 * getCroppedImage cuts the window out of the source at full resolution.
 */
package com.sx.aikeyboard.libs.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * Shows an image fitted to the view with a crop window of a fixed aspect ratio over it: the
 * largest such window, centred, which a drag moves within the image.
 */
class CropImageView(context: Context) : View(context) {
    private var source: Bitmap? = null
    private var aspectX = 1
    private var aspectY = 1
    private var lastX = 0f
    private var lastY = 0f
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * The alpha is 0x99 out of 0xFF, so the shade is black at about 60% opacity.
     */
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        // The frame stroke is 2 dp wide.
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /** The crop window, in the image's pixels. */
    var cropRect = Rect()
        private set

    fun setAspectRatio(x: Int, y: Int) {
        aspectX = x
        aspectY = y
        // Before an image is set, this only stores the ratio, because resetCropRect returns early
        // while source is null.
        resetCropRect()
    }

    fun setImageBitmap(bitmap: Bitmap) {
        source = bitmap
        resetCropRect()
    }

    /** The part of the image inside the crop window, at the image's resolution. */
    fun getCroppedImage(): Bitmap? = source?.let {
        // The coordinates are in source pixels, so a 600×600 window on a 1000×600 image yields a
        // 600×600 bitmap.
        Bitmap.createBitmap(it, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
    }

    private fun resetCropRect() {
        val image = source ?: return
        // The window takes the full width unless that would be too tall. For a 1000×600 image at
        // 16:9, width is min(1000, 600*16/9 = 1066) = 1000 and height is 1000*9/16 = 562. At 1:1,
        // the window is 600×600.
        val w = minOf(image.width, image.height * aspectX / aspectY)
        val h = w * aspectY / aspectX
        // The window is centred; the 1:1 case above gives left 200 and top 0.
        val left = (image.width - w) / 2
        val top = (image.height - h) / 2
        cropRect = Rect(left, top, left + w, top + h)
        invalidate()
    }

    /**
     * This is the fit scale. A 1000×600 image in a 500×400 view gives min(0.5, 0.667) = 0.5, so
     * the image is drawn at 500×300.
     */
    private fun scale(image: Bitmap) = minOf(width.toFloat() / image.width, height.toFloat() / image.height)

    override fun onDraw(canvas: Canvas) {
        val image = source ?: return
        val scale = scale(image)
        canvas.save()
        // This centres the scaled image; in the example above, the offset is (0, 50).
        canvas.translate((width - image.width * scale) / 2, (height - image.height * scale) / 2)
        canvas.scale(scale, scale)
        canvas.drawBitmap(image, 0f, 0f, bitmapPaint)
        val r = cropRect
        val w = image.width.toFloat()
        val h = image.height.toFloat()
        // Four bands are drawn: above, below, left and right of the window. The side bands span
        // only the window's height, so no area is shaded twice.
        canvas.drawRect(0f, 0f, w, r.top.toFloat(), shadePaint)
        canvas.drawRect(0f, r.bottom.toFloat(), w, h, shadePaint)
        canvas.drawRect(0f, r.top.toFloat(), r.left.toFloat(), r.bottom.toFloat(), shadePaint)
        canvas.drawRect(r.right.toFloat(), r.top.toFloat(), w, r.bottom.toFloat(), shadePaint)
        canvas.restore()
        // The frame is drawn after restore, in view pixels, so its stroke width is not scaled
        // along with the image.
        val left = (width - image.width * scale) / 2
        val top = (height - image.height * scale) / 2
        canvas.drawRect(left + r.left * scale, top + r.top * scale, left + r.right * scale, top + r.bottom * scale, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = source ?: return false
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            val scale = scale(image)
            // Finger movement is divided by the scale and clamped so the window stays inside the
            // image. At scale 0.5, a 10 px drag moves the window 20 image pixels. With left 200
            // and right 800 on a 1000-wide image, dx is limited to -200..200.
            val dx = ((event.x - lastX) / scale).toInt().coerceIn(-cropRect.left, image.width - cropRect.right)
            val dy = ((event.y - lastY) / scale).toInt().coerceIn(-cropRect.top, image.height - cropRect.bottom)
            cropRect.offset(dx, dy)
            invalidate()
        }
        // The last position is stored on every event, including DOWN, so the first MOVE is
        // measured from the touch-down point.
        lastX = event.x
        lastY = event.y
        // Returning true for DOWN is what lets the view receive the MOVE events that follow.
        return true
    }
}
