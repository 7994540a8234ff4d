/*
 * Serializable user record holding an id, a display name and an avatar string.
 */
package com.sx.business.domain.model.user

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: String,
    val name: String,
    val avatar: String
)
