/*
 * Holds the chat use case and two lists: topic groups posted by FetchTopicGroupsLambda and the
 * reply types for a topic posted by FetchTopicsLambda.
 */
package com.sx.aikeyboard.ai.feature.main.topic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sx.business.domain.model.ai.ReplyType
import com.sx.business.domain.model.ai.Topic
import com.sx.business.domain.usecase.AIChatUseCase

class AITopicMainViewModel(
    val useCase: AIChatUseCase,
) : ViewModel() {

    val groupsResult = MutableLiveData<List<Topic>>()
    val topicsResult = MutableLiveData<List<ReplyType>>()
}
