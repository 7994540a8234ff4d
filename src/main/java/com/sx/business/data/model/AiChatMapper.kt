/*
 * Converts AI-chat response models into domain models, replacing each null with an empty string,
 * zero or an empty list, so the resulting domain objects carry no nulls from the response.
 */
package com.sx.business.data.model

import com.sx.business.data.model.ai.ReplyTypeItemResponse
import com.sx.business.data.model.ai.TopicListResponse
import com.sx.business.domain.model.ai.ReplyType
import com.sx.business.domain.model.ai.Topic

/**
 * Null fields become "" or 0; messageId comes from the caller's messageId, not from the response.
 */
fun ReplyTypeItemResponse.toDomain(
    messageId: String,
    index: Int,
): ReplyType {
    return ReplyType(
        title = direction ?: "",
        subtitle = directionDesc ?: "",
        level = directionStarCnt ?: 0,
        messageId = messageId,
        index = index
    )
}

fun TopicListResponse.toDomain(): List<Topic>{
    // A null group still becomes a Topic rather than being dropped, so the output has as many
    // items as groups. For example, [null, {groupName="A", topics=[null]}] maps to [Topic("", "",
    // []), Topic("", "A", [""])].
    val groups = groups?.map { group ->
        Topic(
            groupType = group?.groupType ?: "",
            groupName = group?.groupName ?: "",
            topics = group?.topics?.map { it?.title ?: "" } ?: emptyList()
        )
    } ?: emptyList()
    return groups
}
