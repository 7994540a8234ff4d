package com.sx.business.data.remote.api

import com.sx.android.base.net.BaseResponse
import com.sx.business.data.model.ai.ReplyDetailResponse
import com.sx.business.data.model.ai.ReplyTypeResponse
import com.sx.business.data.model.ai.TopicListResponse
import retrofit2.http.Body
import retrofit2.http.POST

//  AI 聊天相关接口
interface AIChatApi {
    // 请求话题方向
    @POST("api/chat/topic/directions")
    suspend fun fetchTopicDirections(@Body request: TopicRequest): BaseResponse<ReplyTypeResponse>?

    // 请求话题列表
    @POST("api/chat/topic/list")
    suspend fun fetchTopicList(): BaseResponse<TopicListResponse>?

    // 请求回复方向
    @POST("api/chat/reply/directions")
    suspend fun fetchReplyDirections(@Body request: TextRequest): BaseResponse<ReplyTypeResponse>?

    // 根据消息内容和回复方向，获取备选回复详情
    @POST("api/chat/reply/responses")
    suspend fun fetchReplyResponses(@Body request: ReplyTypeRequest): BaseResponse<ReplyDetailResponse>?


    @POST("api/chat/male-expert")
    suspend fun sendMaleExpertChat(@Body request: TextRequest): BaseResponse<AIResponse>?
}
