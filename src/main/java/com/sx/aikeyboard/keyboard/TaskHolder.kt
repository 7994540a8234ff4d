package com.sx.aikeyboard.keyboard

/**
 * Delayed tasks of the keyboard views.
 */
object TaskHolder {
    /**
     * Clears the handwriting drawn on view once the writer paused (kind 0).
     */
    class DrawTask(private val view: HandwritingView, private val kind: Int) : Runnable {
        override fun run() {
            if (kind == 0) view.resetCanvas()
        }
    }
}
