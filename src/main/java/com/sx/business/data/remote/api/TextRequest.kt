/*
 * Single-message body sent to fetchReplyDirections and sendMaleExpertChat.
 */
package com.sx.business.data.remote.api

import com.sx.android.base.net.BaseRequest

data class TextRequest(
    val message: String
):BaseRequest()
