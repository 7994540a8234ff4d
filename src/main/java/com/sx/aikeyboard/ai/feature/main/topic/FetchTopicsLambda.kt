/*
 * Loads the reply types for one topic keyword and posts them to topicsResult.
 */
package com.sx.aikeyboard.ai.feature.main.topic

internal class FetchTopicsLambda(private val viewModel: AITopicMainViewModel, private val keyword: String) {

    suspend fun fetch() {
        viewModel.topicsResult.postValue(viewModel.useCase.aiChatRepository.getTopicReplies(keyword))
    }
    
}
