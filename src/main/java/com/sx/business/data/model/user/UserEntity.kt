/*
 * Serializable user record whose id, name and avatar strings are all non-null.
 */
package com.sx.business.data.model.user

import kotlinx.serialization.Serializable

@Serializable
data class UserEntity(
    val id: String,
    val name: String,
    val avatar: String
)
