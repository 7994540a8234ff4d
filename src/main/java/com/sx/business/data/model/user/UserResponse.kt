/*
 * Serializable user record shaped like UserEntity, but id, name and avatar may each be null.
 */
package com.sx.business.data.model.user

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    val id: String?,
    val name: String?,
    val avatar: String?,
)
