/*
 * Converts users between response, domain and entity forms; only the response mapping replaces a
 * null id, name or avatar with an empty string, and the other two copy the fields unchanged.
 */
package com.sx.business.data.model

import com.sx.business.data.model.user.UserEntity
import com.sx.business.data.model.user.UserResponse
import com.sx.business.domain.model.user.User

fun UserResponse.toDomain(): User = User(
    id = id ?: "",
    name = name ?: "",
    avatar = avatar ?: ""
)

fun User.toEntity(): UserEntity = UserEntity(
    id = id,
    name = name,
    avatar = avatar
)

fun UserEntity.toDomain(): User = User(
    id = id,
    name = name,
    avatar = avatar
)
