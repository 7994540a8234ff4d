/*
 * On the first load this panel inflates the topic dispatcher's container and adds it as a child.
 * On every load, including reattaches, it calls onBindingReady on each topic feature.
 */
package com.sx.aikeyboard.ai.containers

import android.content.Context
import com.sx.aikeyboard.ai.dispatchers.TopicDispatcher
import com.sx.aikeyboard.keyboard.KeyboardService

class TopicContainer(context: Context, inputView: KeyboardService) :
    BaseContainer(context, inputView) {

    override fun loadContent() {
        if (pendingInit) {
            pendingInit = false
            val containerView = TopicDispatcher.inflateContainer(context, inputView)
            addView(containerView)
        }

        TopicDispatcher.features.forEach {
            it.onBindingReady(it.mViewBinding)
        }
    }
}
