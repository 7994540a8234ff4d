/*
 * Maps AIChatApi responses into domain lists of topics, reply directions and reply texts. Every
 * method follows one pattern: a null response, null data or null list gives an empty list, and any
 * other failure is reported to Bugly and also gives an empty list. Coroutine cancellation is
 * rethrown rather than reported.
 */
package com.sx.business.data.repository

import com.sx.business.data.model.toDomain
import com.sx.business.data.remote.api.AIChatApi
import com.sx.business.data.remote.api.ReplyTypeRequest
import com.sx.business.data.remote.api.TextRequest
import com.sx.business.data.remote.api.TopicRequest
import com.sx.business.domain.model.ai.ReplyType
import com.sx.business.domain.model.ai.ReplyDetailItem
import com.sx.business.domain.model.ai.Topic
import com.sx.business.domain.repository.AIChatRepository
import com.tencent.bugly.crashreport.CrashReport
import kotlin.coroutines.cancellation.CancellationException

/**
 * AIChatRepositoryImpl - AI 聊天仓库实现
 *
 * 直接实现 AIChatRepository，不通过抽象基类。
 * 请求出错时上报异常并返回空列表。
 *
 * @param aiChatApi AI 聊天接口
 */
class AIChatRepositoryImpl(
    private val aiChatApi: AIChatApi,
) : AIChatRepository {

    /**
     * Any failure, whether network or parsing, is reported to Bugly and turned into an empty list;
     * a cancellation is passed on. Callers cannot tell a failure from an empty result.
     */
    override suspend fun getTopics(): List<Topic> {
        return try {
            val response = aiChatApi.fetchTopicList()
            val data = response?.data
            data?.toDomain() ?: emptyList()
        } catch (throwable: Throwable) {
            // Rethrowing cancellation lets the cancelled coroutine stop; catching Throwable would
            // otherwise swallow it and return a normal-looking result.
            if (throwable is CancellationException) throw throwable
            CrashReport.postCatchedException(throwable)
            emptyList()
        }
    }

    override suspend fun getReplyType(chatText: String): List<ReplyType> {
        return try {
            val response = aiChatApi.fetchReplyDirections(TextRequest(chatText))
            val data = response?.data
            // Each direction is mapped with the shared messageId and its own position, so the
            // third direction gets index 2; a missing messageId becomes an empty string.
            data?.directions?.mapIndexed { index, item ->
                item.toDomain(data.messageId ?: "", index)
            } ?: emptyList()
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            CrashReport.postCatchedException(throwable)
            emptyList()
        }
    }

    override suspend fun getTopicReplies(topicTitle: String): List<ReplyType> {
        return try {
            // Same mapping as getReplyType, but the directions are requested from a topic title
            // instead of chat text.
            val response = aiChatApi.fetchTopicDirections(TopicRequest(topicTitle))
            val data = response?.data
            data?.directions?.mapIndexed { index, item ->
                item.toDomain(data.messageId ?: "", index)
            } ?: emptyList()
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            CrashReport.postCatchedException(throwable)
            emptyList()
        }
    }

    override suspend fun getReplyDetail(
        refMessageId: String,
        directionOption: String,
    ): List<ReplyDetailItem> {
        return try {
            // ReplyTypeRequest pairs the chosen direction with the reference message id passed in
            // by the caller.
            val response = aiChatApi.fetchReplyResponses(
                ReplyTypeRequest(direction = directionOption, messageId = refMessageId)
            )
            // A missing responses list gives an empty result; otherwise index 0 goes to the first
            // text, 1 to the second, and every item gets false as its third argument.
            val data = response?.data
            // 将字符串列表转换为 ReplyDetailItem
            data?.responses?.mapIndexed { index, text ->
                ReplyDetailItem(text, index, false)
            } ?: emptyList()
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            CrashReport.postCatchedException(throwable)
            emptyList()
        }
    }
}
