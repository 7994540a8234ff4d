/*
 * Stores a ChatMessage through the repository as a ChatEntity, keeping its content and sender
 * flag.
 */
package com.sx.aikeyboard.ui.home.question

import com.sx.multiplatform.data.model.chat.ChatEntity
import com.sx.multiplatform.data.repository.ChatRepository

suspend fun SaveChatMessage(repository: ChatRepository, message: ChatMessage) {
    repository.addMessage(ChatEntity(content = message.content, isFromUser = message.isFromUser))
}
