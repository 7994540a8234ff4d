/*
 * Wraps a reassignable, possibly null list of Groups; not marked Serializable.
 */
package com.sx.business.data.model.ai

data class TopicListResponse(
    var groups: List<Groups>?
)
