package com.sx.aikeyboard.ui.guide

/**
 * 聊天消息
 * @param content 消息内容
 * @param isMe true = 自己发送，false = 对方回复
 */
data class ChatMessage(val content: String, val isMe: Boolean)
