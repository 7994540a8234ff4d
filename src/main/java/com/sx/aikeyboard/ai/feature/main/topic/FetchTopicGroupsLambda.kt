/*
 * Loads topic groups from the repository and posts them to groupsResult.
 */
package com.sx.aikeyboard.ai.feature.main.topic

internal class FetchTopicGroupsLambda(private val viewModel: AITopicMainViewModel) {

    suspend fun fetch() {
        viewModel.groupsResult.postValue(viewModel.useCase.aiChatRepository.getTopics())
    }
    
}
