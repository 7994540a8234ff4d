/*
 * Body for fetchReplyResponses: a chosen reply direction plus its message id.
 */
package com.sx.business.data.remote.api

import com.sx.android.base.net.BaseRequest

data class ReplyTypeRequest(
    val direction: String,
    val messageId: String
) :BaseRequest()
