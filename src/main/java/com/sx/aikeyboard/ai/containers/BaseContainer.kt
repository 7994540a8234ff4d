/*
 * Base for keyboard panels whose content a subclass builds each time the view attaches to a
 * window. On attach it calls loadContent and then registers a PreDrawListener. On detach it
 * removes and clears that listener, so the next attach registers a fresh one. Animation is turned
 * off for every subclass.
 */
package com.sx.aikeyboard.ai.containers

import android.content.Context
import app.ui.predraw.PreDrawListener
import com.sx.aikeyboard.keyboard.KeyboardService

abstract class BaseContainer(context: Context, inputView: KeyboardService) :
    com.sx.aikeyboard.keyboard.container.BaseContainer(context, inputView) {

    companion object {
        const val INITIAL_POSITION = 0
    }

    @JvmField var preDrawListener: PreDrawListener? = null
    /**
     * Subclasses set this to false the first time loadContent runs, so each instance inflates its
     * views only once.
     */
    var pendingInit = true

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadContent()
        if (preDrawListener == null) {
            preDrawListener = PreDrawListener(this)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    abstract fun loadContent()

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        preDrawListener?.let {
            viewTreeObserver.removeOnPreDrawListener(it)
            preDrawListener = null
        }
    }

    final override fun canAnimate(): Boolean = false
}
