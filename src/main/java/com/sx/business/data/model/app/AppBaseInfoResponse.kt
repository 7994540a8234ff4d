/*
 * Serializable holder for a possibly null server timestamp stored as Long.
 */
package com.sx.business.data.model.app

import kotlinx.serialization.Serializable

@Serializable
data class AppBaseInfoResponse(
    val serverTimestamp: Long?
)
