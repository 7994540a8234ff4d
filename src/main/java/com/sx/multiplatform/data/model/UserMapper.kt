/*
 * Converts users between entity and domain forms, passing gender and age across unchanged.
 */
package com.sx.multiplatform.data.model

import com.sx.multiplatform.data.model.user.UserEntity
import com.sx.multiplatform.domain.model.user.User

fun UserEntity.toDomain() = User(gender = gender, age = age)

fun User.toEntity() = UserEntity(gender = gender, age = age)
