/*
 * Base for one page inside a dispatcher. A subclass creates and wires its binding once, then
 * receives onBindingReady on each container load. The context is held through a lazily created
 * weak reference. Navigation goes through whichever dispatcher's list contains this feature.
 */
package com.sx.aikeyboard.ai.feature

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.sx.aikeyboard.ai.dispatchers.FeatureDispatcher
import com.sx.aikeyboard.ai.dispatchers.ReplyDispatcher
import com.sx.aikeyboard.ai.dispatchers.TopicDispatcher
import com.sx.aikeyboard.keyboard.KeyboardService
import java.lang.ref.WeakReference
import touch.ViewTouchListener

abstract class BaseFeature(context: Context, val inputView: KeyboardService) {
    open fun onBindingReady(binding: ViewBinding?) {}

    fun setTouchListeners(vararg views: View) {
        for (view in views) {
            view.setOnTouchListener(ViewTouchListener(this, 0))
        }
    }

    abstract fun createBinding(): ViewBinding

    abstract fun bindViews(binding: ViewBinding?)

    val contextRef = lazy { WeakReference(context) }

    val context: Context? get() = contextRef.value.get()

    lateinit var mViewBinding: ViewBinding

    /** The dispatcher whose features hold this one. */
    val dispatcher: FeatureDispatcher
        get() = if (ReplyDispatcher.features.contains(this)) ReplyDispatcher else TopicDispatcher

    /** Steps back to the previous page of this feature's dispatcher. */
    fun showLeft() {
        // With the detail page at index 2, this selects index 1; at index 0 it does nothing. A
        // feature found in neither list resolves to TopicDispatcher.
        if (dispatcher.selectedIndex > 0) dispatcher.selectFeature(dispatcher.selectedIndex - 1)
    }
}
