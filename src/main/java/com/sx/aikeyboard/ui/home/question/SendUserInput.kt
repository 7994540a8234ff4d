package com.sx.aikeyboard.ui.home.question

import androidx.compose.runtime.MutableState

import com.sx.multiplatform.data.model.chat.ChatEntity
import com.sx.multiplatform.data.repository.ChatRepository
import kotlin.coroutines.cancellation.CancellationException

suspend fun SendUserInput(
    userInput: String,
    repository: ChatRepository,
    state: MutableState<List<ChatMessage>>
) {
    // Any exception but a cancellation, whether from the request or from saving, ends here, so the
    // fallback reply is shown and stored like a normal reply.
    try {
        val response = requestAiResponse(userInput)
        val replyMessage = ChatMessage(response, isFromUser = false)
        // The reply shows in the list before it is saved.
        state.value = appendMessage(state.value, replyMessage)
        repository.addMessage(
            ChatEntity(
                content = replyMessage.content,
                isFromUser = replyMessage.isFromUser
            )
        )
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        exception.printStackTrace()
        val fallbackMessage = ChatMessage("抱歉，服务暂时不可用，请稍后再试。", isFromUser = false)
        state.value = appendMessage(state.value, fallbackMessage)
        repository.addMessage(
            ChatEntity(
                content = fallbackMessage.content,
                isFromUser = fallbackMessage.isFromUser
            )
        )
    }
}
