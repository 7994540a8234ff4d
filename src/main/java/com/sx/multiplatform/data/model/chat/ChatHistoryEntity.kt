/*
 * Serializable list of chat messages; an absent messages field decodes as empty.
 */
package com.sx.multiplatform.data.model.chat

import kotlinx.serialization.Serializable

@Serializable
data class ChatHistoryEntity(
    val messages: List<ChatEntity> = emptyList(),
)
