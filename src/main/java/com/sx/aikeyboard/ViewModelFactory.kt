/*
 * Maps each supported class to a lambda that pulls its instance from a ViewModelEntryPoint.
 * Callers look up a provider by KClass and pass a Context with the entry point.
 */
package com.sx.aikeyboard

import android.content.Context
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyMainViewModel
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainViewModel
import com.sx.aikeyboard.ai.feature.type.AIReplyTypeViewModel
import com.sx.business.data.remote.api.AIChatApi

internal object ViewModelFactory {
    /**
     * Each key pairs with the entry-point getter of the same type. Looking up a class missing from
     * this map returns null from Map.get, so callers must handle the absent case.
     */
    val viewModelClasses = mapOf(
        AIReplyMainViewModel::class to { context: Context, entryPoint: ViewModelEntryPoint -> entryPoint.getReplyMainViewModel() },
        AIReplyTypeViewModel::class to { context: Context, entryPoint: ViewModelEntryPoint -> entryPoint.getReplyTypeViewModel() },
        AITopicMainViewModel::class to { context: Context, entryPoint: ViewModelEntryPoint -> entryPoint.getAITopicMainViewModel() },
        AIChatApi::class to { context: Context, entryPoint: ViewModelEntryPoint -> entryPoint.getAIApi() }
    )
}
