/*
 * Serializable storage form of a user, with gender as text and an integer age.
 */
package com.sx.multiplatform.data.model.user

import kotlinx.serialization.Serializable

@Serializable
data class UserEntity(
    val gender: String,
    val age: Int
)
