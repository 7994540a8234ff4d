/*
 * Holds the chat use case and the reply-type list that GenerateReplyLambda posts and
 * AIReplyHelpView observes.
 */
package com.sx.aikeyboard.ai.feature.main.reply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sx.business.domain.model.ai.ReplyType
import com.sx.business.domain.usecase.AIChatUseCase

class AIReplyMainViewModel(
    val useCase: AIChatUseCase,
) : ViewModel() {

    val replyResult = MutableLiveData<List<ReplyType>>()

}
