/*
 * Contract for reading, appending to and clearing a stored list of chat messages.
 */
package com.sx.multiplatform.data.repository

import com.sx.multiplatform.data.model.chat.ChatEntity

interface ChatRepository {
    fun getMessages(): List<ChatEntity>
    fun addMessage(message: ChatEntity)
    fun clearHistory()
}
