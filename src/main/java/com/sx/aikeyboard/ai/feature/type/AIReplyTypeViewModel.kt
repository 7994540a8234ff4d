/*
 * Holds the reply-type list and the replies loaded for a chosen type as LiveData, with the use
 * case the loader calls.
 */
package com.sx.aikeyboard.ai.feature.type

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sx.business.domain.model.ai.ReplyDetailItem
import com.sx.business.domain.model.ai.ReplyType
import com.sx.business.domain.usecase.AIChatUseCase

class AIReplyTypeViewModel(aiChatUseCase: AIChatUseCase) : ViewModel() {

    /**
     * A null value here makes the panel keep its loading layout visible.
     */
    val resultLiveData by lazy { MutableLiveData<List<ReplyType>?>() }

    val chatUseCase = aiChatUseCase

    /** The replies for the picked direction. */
    val detailLiveData = MutableLiveData<List<ReplyDetailItem>>()

}
