/*
 * Immutable chat entry; isFromUser picks bubble side and colour.
 */
package com.sx.aikeyboard.ui.home.question

data class ChatMessage(
    val content: String,
    val isFromUser: Boolean // false表示AI回复
)
