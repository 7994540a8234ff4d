/*
 * Body for fetchTopicDirections, carrying only a topic title string.
 */
package com.sx.business.data.remote.api

import com.sx.android.base.net.BaseRequest

data class TopicRequest(
    val title: String
) : BaseRequest()
