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

}
