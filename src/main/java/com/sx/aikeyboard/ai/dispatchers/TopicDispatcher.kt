/*
 * The topic dispatcher builds three pages in this order: the topic main view, the type panel, and
 * the detail page in AI_TOPIC mode. It keeps direct handles to the last two pages.
 */
package com.sx.aikeyboard.ai.dispatchers

import com.sx.aikeyboard.ai.feature.detail.ReplyHelpFeature
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainView
import com.sx.aikeyboard.ai.feature.type.ReplyHelpTypePanel
import com.sx.aikeyboard.prefs.behavior.AiReplyMode

object TopicDispatcher : FeatureDispatcher() {

    var typeFeature: ReplyHelpTypePanel? = null
    var helpFeature: ReplyHelpFeature? = null

    override fun buildFeatures() {
        // If any weak reference has already been cleared, nothing is built and the list stays
        // empty.
        val context = contextRef?.get() ?: return
        val inputView = inputViewRef?.get() ?: return
        val rootLayout = bindingRef?.get() ?: return

        features.add(AITopicMainView(context, inputView))
        typeFeature = ReplyHelpTypePanel(context, inputView).also { features.add(it) }
        helpFeature = ReplyHelpFeature(context, inputView).also {
            it.mode = AiReplyMode.AI_TOPIC
            features.add(it)
        }

        // Each page's binding is created and wired before its root joins the shared layout.
        // mViewBinding is lateinit and selectFeature reads it right after this loop.
        features.forEach {
            it.mViewBinding = it.createBinding()
            it.bindViews(it.mViewBinding)
            rootLayout.rootView.addView(it.mViewBinding.root)
        }

        // 默认选中首个
        selectFeature(0)
    }
}
