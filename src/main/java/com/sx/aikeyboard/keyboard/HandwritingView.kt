/*
 * Draws finger strokes made away from keys as smoothed, variable-width curves, and collects the
 * raw coordinates for recognition. onTouchEvent records each point in pointBuffer and feeds it to
 * addPoint. addPoint keeps a short window of recent points, fits a cubic Bézier through the middle
 * two, and stamps it onto an offscreen bitmap. It also grows dirtyRect, so that onTouchEvent
 * redraws only that region, and onDraw then copies the bitmap to the screen. On each lift the
 * buffer goes to mService.recognize. A pause longer than delayMs before the next touch sends a
 * confirm key and clears the drawing.
 */
package com.sx.aikeyboard.keyboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import com.sx.aikeyboard.data.theme.Theme
import com.sx.aikeyboard.entity.handwriting.CurveSegment
import com.sx.aikeyboard.entity.handwriting.TracePoint
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.prefs.PrefsManager
import java.util.LinkedList
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class HandwritingView(context: Context) : BaseKeyboardView(context) {
    /**
     * Thinnest stroke, scaled by horizontal density; at 320 xdpi this gives 6 × 2 = 12 px.
     */
    private val minWidth = (resources.displayMetrics.xdpi / 160.0f * 6.0f).roundToInt()
    private val maxWidth: Int
    private val smoothing = 0.7f
    private val paint = Paint()
    private val path = Path()
    private val dirtyRect: RectF = RectF()
    private var lastWidth = 0f
    /**
     * Smoothed velocity carried from one segment to the next.
     */
    private var speed = 0f
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    /**
     * Alternating x and y values, each truncated to Short, with each stroke ended by the pair -1,
     * 0.
     */
    private val pointBuffer: LinkedList<Short> = LinkedList()
    /**
     * Posted delayMs after each move or lift; every new post cancels the pending one first.
     */
    var runnable: Runnable = TaskHolder.DrawTask(this, 0)
    private val delayMs: Long
    /**
     * Sliding window of recent points; between calls to addPoint it holds at most three.
     */
    private val points = ArrayList<TracePoint>()
    /**
     * Zero means no lift has happened yet, so the pause check is skipped.
     */
    private var lastUpTime: Long = 0
    private var downX: Float = 0f
    private var downY: Float = 0f

    init {
        val preference = PrefsManager.instance!!.handWritingPrefs
        val delay = preference.handWritingSpeed.value
        // A higher speed preference gives a shorter pause; a value of 400 gives 800 ms.
        delayMs = (1200 - delay).toLong()

        paint.color = Color.BLACK
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND

        val width = preference.handWritingWidth.value
        val maxSize = width * 40.0f / 100.0f
        // The preference is taken as 40 % and scaled like minWidth; width 50 at 320 xdpi gives 20
        // × 2 = 40 px.
        maxWidth = (resources.displayMetrics.xdpi / 160.0f * maxSize).roundToInt()

        resetCanvas()
    }

    override fun setTheme(theme: Theme) {
        super.setTheme(theme)
        paint.color = mActiveTheme.color
    }

    /**
     * Resets the rectangle to span the stroke's down point and the current point; addPoint then
     * widens it for every stamped point.
     */
    private fun updateDirtyRect(x: Float, y: Float) {
        dirtyRect.left = min(downX, x)
        dirtyRect.right = max(downX, x)
        dirtyRect.top = min(downY, y)
        dirtyRect.bottom = max(downY, y)
    }

    private fun addPoint(newPoint: TracePoint) {
        points.add(newPoint)
        val n = points.size
        // Nothing is drawn until three points exist; the segment drawn always runs from points[1]
        // to points[2], one point behind the latest touch.
        if (n > 2) {
            // to calculate the contol points, we need to know two points on each side of the point.
            // if we only have two additional points, we are adding the point twice.
            if (n == 3) {
                points.add(0, points[0])
            }

            /* Calculate control points between last four points. */
            val p0 = points[0]
            val p1 = points[1]
            val p2 = points[2]
            val p3 = points[3]

            // get the first beizer segment
            val c1 = computeBezierControls(p0, p1, p2)
            // get the second segment
            val c2 = computeBezierControls(p1, p2, p3)

            /* Calculate width of line segment on basis of last known width,
             * its speed and maximum width allowed. */
            val num = p2.x - p1.x
            val den = p2.y - p1.y
            val dt = p2.time - p1.time
            val distance = sqrt(den.toDouble().pow(2.0) + num.toDouble().pow(2.0)).toFloat()
            // When dt is zero this gives NaN with no movement, which is treated as zero, or
            // Infinity with movement, which ends at minWidth below.
            var velocity = distance / dt
            velocity = if (velocity.isNaN()) 0f else velocity
            // Exponential smoothing that weights the new velocity at 0.7; an old speed of 1 and a
            // velocity of 2 give 0.3 + 1.4 = 1.7.
            val thisSpeed = (1f - smoothing) * speed + velocity * smoothing
            val newWidth = if (thisSpeed < 0.2f) {
                maxWidth.toFloat()
            }
            else {
                // Faster strokes are thinner. With maxWidth 40 and speed 1.7, 40 / 2.7 ≈ 14.8 px,
                // which stays above a minWidth of 12.
                max(maxWidth / (thisSpeed + 1f), minWidth.toFloat())
            }
            // The local name width shadows the view's width, which is why the bitmap below uses
            // this.width.
            val width = lastWidth
            if (bitmap == null) {
                // The bitmap is created lazily at view size on the first drawn segment, so the
                // view must already be laid out with a non-zero size.
                bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
                canvas = Canvas(bitmap!!)
            }
            /* Draw line segment. */

            val lastX = p1.x
            val lastY = p1.y
            // The outgoing control of p1 and the incoming control of p2 make the cubic between p1
            // and p2.
            val lastC1X = c1.second.x
            val lastC1Y = c1.second.y
            val newC0X = c2.first.x


            val newC0Y = c2.first.y
            // Approximate the curve length from ten sampled chords
            val steps = 10
            var prevX = 0.0
            var prevY = 0.0
            var curveLength = 0f
            for (step in 0..steps) {
                val t = step.toFloat() / steps.toFloat()
                val invT = 1.0 - t
                val curX = p2.x * t * t * t + (newC0X * 3.0 * invT * t * t + (lastC1X * 3.0 * invT * invT * t + lastX * invT * invT * invT))
                val curY = p2.y * t * t * t + (newC0Y * 3.0 * invT * t * t + (lastC1Y * 3.0 * invT * invT * t + lastY * invT * invT * invT))

                if (step > 0) {
                    val dXStep = curX - prevX
                    val dYStep = curY - prevY
                    curveLength += sqrt(dXStep * dXStep + dYStep * dYStep).toFloat()
                }

                prevX = curX
                prevY = curY
            }
            // One stamp per pixel of length; a curve shorter than 1 px gets no stamps.
            val totalSteps = floor(curveLength).toInt()


            val startX = lastX
            val startY = lastY
            val finishX = p2.x
            val finishY = p2.y
            val startWidth = width
            val finishWidth = newWidth

            val lastPaintWidth = paint.strokeWidth
            // t stops short of 1, so p2 itself is stamped as the start of the next segment.
            for (i in 0 until totalSteps) {
                val t = i.toFloat() / totalSteps.toFloat()
                val tt = t * t
                val ttt = tt * t
                val u = 1 - t
                val uu = u * u
                val uuu = uu * u

                // Calculate the coordinates using the Bezier formula
                val x = ttt * finishX + (3 * u * tt * newC0X + (uu * 3 * t * lastC1X + uuu * startX))
                val y = ttt * finishY + (3 * u * tt * newC0Y + (uu * 3 * t * lastC1Y + uuu * startY))
                // Calculate stroke width along the curve
                paint.strokeWidth = ttt * (finishWidth - startWidth) + startWidth

                // Draw the point on the canvas
                canvas!!.drawPoint(x, y, paint)
                if (x < dirtyRect.left) {
                    dirtyRect.left = x
                } else if (x > dirtyRect.right) {
                    dirtyRect.right = x
                }
                if (y < dirtyRect.top) {
                    dirtyRect.top = y
                } else if (y > dirtyRect.bottom) {
                    dirtyRect.bottom = y
                }
            }

            paint.strokeWidth = lastPaintWidth
            speed = thisSpeed
            lastWidth = newWidth
            // Dropping the oldest point brings the window back to three for the next call.
            points.removeAt(0)
        }
    }

    /**
     * Returns the control points on either side of p1. The midpoints of p0–p1 and p1–p2 are taken,
     * and the point dividing them in proportion to the two segment lengths is found. Both
     * midpoints are then shifted so that point lands on p1. With p0 = (0,0), p1 = (10,0) and p2 =
     * (30,0): tension is 2/3, the point is (10,0), the shift is zero, and the controls are (5,0)
     * and (20,0). The time stamps on the helper points play no part in this.
     */
    private fun computeBezierControls(p0: TracePoint,p1: TracePoint,p2: TracePoint): CurveSegment {
        val vectorP1P0 = TracePoint(p0.x - p1.x, p0.y - p1.y, System.currentTimeMillis())
        val vectorP1P2 = TracePoint(p1.x - p2.x, p1.y - p2.y, System.currentTimeMillis())

        val avgP1P0 = TracePoint((p0.x + p1.x) / 2f, (p0.y + p1.y) / 2f, System.currentTimeMillis())
        val avgP1P2 = TracePoint((p2.x + p1.x) / 2f, (p2.y + p1.y) / 2f, System.currentTimeMillis())

        val higherBound = TracePoint(avgP1P0.x - avgP1P2.x, avgP1P0.y - avgP1P2.y, System.currentTimeMillis())

        val p1P0Distance = sqrt(vectorP1P0.x * vectorP1P0.x + vectorP1P0.y * vectorP1P0.y)
        val p1P2Distance = sqrt(vectorP1P2.x * vectorP1P2.x + vectorP1P2.y * vectorP1P2.y)

        val tension = p1P2Distance / (p1P0Distance + p1P2Distance)
        val tensionScaledBound = TracePoint(tension * higherBound.x, tension * higherBound.y, System.currentTimeMillis())

        //find actual controls
        var control1 = TracePoint(avgP1P2.x + tensionScaledBound.x, avgP1P2.y + tensionScaledBound.y, System.currentTimeMillis())

        //get difference between center (p1) and suggested control1, then shift both midpoints by that difference.
        val difference = TracePoint(p1.x - control1.x, p1.y - control1.y, System.currentTimeMillis())

        val curveSegment = CurveSegment(
            TracePoint(avgP1P0.x + difference.x, avgP1P0.y + difference.y),
            TracePoint(avgP1P2.x + difference.x, avgP1P2.y + difference.y)
        )
        return curveSegment
    }

    fun resetCanvas() {
        points.clear()
        speed = 0f
        // Stroke width restarts halfway between the thinnest and thickest values.
        lastWidth = ((minWidth + maxWidth) / 2).toFloat()
        path.reset()
        // The bitmap is replaced only if one exists; otherwise addPoint creates it on the first
        // segment.
        if (bitmap != null) {
            bitmap = null
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap!!)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Copies the whole stroke bitmap; dirtyRect only limits which area is invalidated.
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, paint) }
    }

    override fun onTouchEvent(me: MotionEvent): Boolean {
        // Strokes are handled only when the manager state, with its low four bits cleared, equals
        // 12304; otherwise the base view handles the event.
        if (!isEnabled || (KeyboardManager.state and 0xFFF0) != 12304) {
            return super.onTouchEvent(me)
        }
        val touchX = me.x
        val touchY = me.y

        // Touches over a key are left to the regular keyboard handling
        val key = mSoftKeyboard!!.findKeyAt(touchX.toInt(), touchY.toInt())
        if (key != null) {
            return super.onTouchEvent(me)
        }
        // The pair is added for every handled event, including actions that fall through to return
        // false.
        pointBuffer.add(me.x.toInt().toShort())
        pointBuffer.add(me.y.toInt().toShort())
        when (me.action) {
            MotionEvent.ACTION_DOWN -> {
                // dont allow parent views to intervene
                parent.requestDisallowInterceptTouchEvent(true)
                // Clearing the window keeps a new stroke from being joined to the end of the
                // previous one.
                points.clear()
                path.moveTo(touchX, touchY)

                downX = touchX
                downY = touchY

                updateDirtyRect(touchX, touchY)

                addPoint(TracePoint(touchX, touchY))

                // Send a key and start over once the pause since the last stroke exceeds the delay
                if (lastUpTime != 0L) {
                    // A pause longer than delayMs since the last lift ends the word: the key is
                    // sent and the drawing is cleared; the new stroke keeps its first point.
                    val delta: Long = System.currentTimeMillis() - lastUpTime
                    // With delayMs 800, a lift at 1000 and a touch at 1900 give a delta of 900, so
                    // the word is confirmed.
                    if (delta > delayMs) {
                        val confirmKey = KeyboardKey(null, KeyboardKey.CONFIRM)
                        mService!!.handleKey(confirmKey)
                        resetCanvas()
                        // resetCanvas emptied the window, so the down point is added again.
                        addPoint(TracePoint(touchX, touchY))
                    }
                }
                // Strokes of a character already committed (a pause, a picked candidate) are
                // dropped; the point just buffered starts the new one.
                if (!mService!!.isComposing()) while (pointBuffer.size > 2) pointBuffer.removeFirst()
            }

            MotionEvent.ACTION_MOVE -> {
                updateDirtyRect(touchX, touchY)
                addPoint(TracePoint(touchX, touchY))
                // handler is null while the view is detached, and then no task is scheduled.
                handler?.removeCallbacks(runnable)
                handler?.postDelayed(runnable,delayMs)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                updateDirtyRect(touchX, touchY)
                addPoint(TracePoint(touchX, touchY))
                parent.requestDisallowInterceptTouchEvent(true)

                lastUpTime = System.currentTimeMillis()

                // Insert line separator
                pointBuffer.add(-1)
                pointBuffer.add(0)
                // Earlier strokes stay in the buffer; it is trimmed only on a later ACTION_DOWN
                // when the service is not composing.
                mService!!.recognize(pointBuffer)

                handler?.removeCallbacks(runnable)
                handler?.postDelayed(runnable,delayMs)

            }

            else -> {
                return false
            }
        }
        // Padding by maxWidth on every side covers stamps whose width reaches past the points'
        // bounds.
        invalidate((dirtyRect.left - maxWidth).toInt(), (dirtyRect.top - maxWidth).toInt(), (dirtyRect.right + maxWidth).toInt(), (dirtyRect.bottom  + maxWidth).toInt())
        return true
    }

    companion object {
        const val NO_ACTION = 0
    }
}
