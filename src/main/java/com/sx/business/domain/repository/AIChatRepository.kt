package com.sx.business.domain.repository

import com.sx.business.domain.model.ai.ReplyDetailItem
import com.sx.business.domain.model.ai.ReplyType
import com.sx.business.domain.model.ai.Topic

/**
 * The four backend calls of AIChatRepositoryImpl; a failure gives an empty list.
 */
interface AIChatRepository {
    suspend fun getTopics(): List<Topic>
    suspend fun getReplyType(chatText: String): List<ReplyType>
    suspend fun getTopicReplies(topicTitle: String): List<ReplyType>
    suspend fun getReplyDetail(refMessageId: String, directionOption: String): List<ReplyDetailItem>

    // The names the keyboard's view models call: reply directions for a pasted message, topic
    // groups, directions for a topic, and the replies for a picked direction.
    suspend fun generateReply(message: String): List<ReplyType> = getReplyType(message)
    suspend fun fetchTopicGroups(): List<Topic> = getTopics()
    suspend fun fetchTopics(topicTitle: String): List<ReplyType> = getTopicReplies(topicTitle)
    suspend fun chat(direction: String, messageId: String): List<ReplyDetailItem> =
        getReplyDetail(messageId, direction)
}
