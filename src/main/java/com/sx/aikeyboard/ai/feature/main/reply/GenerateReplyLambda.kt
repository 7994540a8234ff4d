/*
 * Fetches reply types for content and posts them into the view model's replyResult.
 */
package com.sx.aikeyboard.ai.feature.main.reply

internal class GenerateReplyLambda(private val viewModel: AIReplyMainViewModel, private val content: String) {

    suspend fun generate() {
        viewModel.replyResult.postValue(viewModel.useCase.aiChatRepository.getReplyType(content))
    }

}
