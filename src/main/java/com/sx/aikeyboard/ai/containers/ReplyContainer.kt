/*
 * On the first load this panel inflates the reply dispatcher's container and adds it as a child.
 * On every load, including reattaches, it calls onBindingReady on each reply feature.
 */
package com.sx.aikeyboard.ai.containers

import android.content.Context
import com.sx.aikeyboard.ai.dispatchers.ReplyDispatcher
import com.sx.aikeyboard.keyboard.KeyboardService

class ReplyContainer(context: Context, inputView: KeyboardService) :
    BaseContainer(context, inputView) {

    override fun loadContent() {
        if (pendingInit) {
            pendingInit = false
            val containerView = ReplyDispatcher.inflateContainer(context, inputView)
            addView(containerView)
        }

        ReplyDispatcher.features.forEach {
            it.onBindingReady(it.mViewBinding)
        }
    }
}
