package com.sx.aikeyboard.view.widget

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class LifecycleRelativeLayout(
    context: Context
) : RelativeLayout(context), LifecycleOwner {
    private val _lifecycle = LifecycleRegistry(this)
    override val lifecycle: Lifecycle = _lifecycle

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching resumes observers even if the view is hidden, until the next visibility
        // change.
        _lifecycle.currentState = Lifecycle.State.RESUMED
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _lifecycle.currentState = Lifecycle.State.CREATED
    }

    /**
     * Hidden or detached drops to CREATED, so observers stop without being destroyed and resume
     * when the view is shown again. Visibility changes of ancestors also arrive here.
     */
    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (isShown) _lifecycle.currentState = Lifecycle.State.RESUMED
        else _lifecycle.currentState = Lifecycle.State.CREATED
    }
}
