/*
 * Serializable record of one chat message's text and its from-user flag.
 */
package com.sx.multiplatform.data.model.chat

import kotlinx.serialization.Serializable

@Serializable
data class ChatEntity(
    val content: String,
    val isFromUser: Boolean,
)
