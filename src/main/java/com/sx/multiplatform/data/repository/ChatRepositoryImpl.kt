/*
 * Keeps the whole chat history as one JSON-encoded ChatHistoryEntity under a single Settings key.
 * Each add reads the full list, appends one message and writes everything back. The list is never
 * edited in place.
 */
package com.sx.multiplatform.data.repository

import com.russhwolf.settings.Settings
import com.sx.multiplatform.data.model.chat.ChatEntity
import com.sx.multiplatform.data.model.chat.ChatHistoryEntity
import kotlinx.serialization.json.Json

class ChatRepositoryImpl(
    private val settings: Settings
) : ChatRepository {
    companion object {
        private const val CHAT_HISTORY_KEY = "chat_history"
    }

    /**
     * 获取聊天消息列表
     */
    override fun getMessages(): List<ChatEntity> {
        val json = settings.getStringOrNull(CHAT_HISTORY_KEY)
        if (json != null) {
            // Uses the default Json, so stored text with unknown keys or malformed content throws
            // here instead of falling back to the samples.
            val history = Json.decodeFromString(ChatHistoryEntity.serializer(), json)
            // A stored history whose messages are null falls through to the two sample messages.
            history.messages?.let { return it }
        }
        // 如果没有历史记录，返回示例消息
        return listOf(
            ChatEntity("如何要微信",true),
            ChatEntity("当男生提出加微信时，女生通常会迅速判断对方是否值得进一步接触，心理在权衡\"是否安全\"\"是否有好感\"\"拒绝会不会尴尬\"，她希望方式自然，不冒犯，能保留选择权。",false)
        )
    }

    override fun addMessage(message: ChatEntity) {
        // With nothing stored, this list starts from the two samples, so the first add saves them
        // too: 2 samples plus 1 new message gives 3.
        val currentMessages = getMessages().toMutableList()
        currentMessages.add(message)
        
        val history = ChatHistoryEntity(messages = currentMessages)
        val json = Json.encodeToString(ChatHistoryEntity.serializer(), history)
        
        settings.putString(CHAT_HISTORY_KEY, json)
    }

    override fun clearHistory() {
        // After removal, getMessages returns the samples again.
        settings.remove(CHAT_HISTORY_KEY)
    }
}
