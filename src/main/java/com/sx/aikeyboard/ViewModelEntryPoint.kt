/*
 * Exposes the three AI view models and AIChatApi from Hilt's singleton component, so classes that
 * Hilt does not inject can still fetch them.
 */
package com.sx.aikeyboard

import com.sx.aikeyboard.ai.feature.main.reply.AIReplyMainViewModel
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainViewModel
import com.sx.aikeyboard.ai.feature.type.AIReplyTypeViewModel
import com.sx.business.data.remote.api.AIChatApi
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ViewModelEntryPoint {
    /**
     * Each getter resolves through the singleton component's bindings for its return type.
     */
    fun getReplyMainViewModel(): AIReplyMainViewModel
    fun getAITopicMainViewModel(): AITopicMainViewModel
    fun getReplyTypeViewModel(): AIReplyTypeViewModel
    fun getAIApi(): AIChatApi
}
