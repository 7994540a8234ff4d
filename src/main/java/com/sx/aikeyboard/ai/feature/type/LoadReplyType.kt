package com.sx.aikeyboard.ai.feature.type

import androidx.lifecycle.viewModelScope
import com.sx.business.domain.model.ai.ReplyType
import kotlinx.coroutines.launch

// Requests the replies for the given reply type and posts them to the view model.
fun loadReplyType(viewModel: AIReplyTypeViewModel, type: ReplyType) {
    // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
    // postValue lets the result be delivered from any dispatcher.
    viewModel.viewModelScope.launch {
        viewModel.detailLiveData.postValue(
            viewModel.chatUseCase.aiChatRepository.getReplyDetail(type.messageId, type.title)
        )
    }
}
