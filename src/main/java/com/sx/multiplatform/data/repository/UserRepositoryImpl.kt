package com.sx.multiplatform.data.repository

import com.russhwolf.settings.Settings
import com.sx.multiplatform.data.model.toDomain
import com.sx.multiplatform.data.model.toEntity
import com.sx.multiplatform.data.model.user.UserEntity
import com.sx.multiplatform.domain.model.user.User
import com.sx.multiplatform.domain.repository.UserRepository
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserRepositoryImpl(
    private val settings: Settings
) : UserRepository {
    companion object {
        private const val USER_INFO_KEY = "user_info"
    }

    override fun getUser(): User? {
        val json = settings.getStringOrNull(USER_INFO_KEY)
        return if (json != null) {
            // The default Json throws on unknown keys or bad values rather than returning null.
            val userEntity = Json.decodeFromString<UserEntity>(json)
            userEntity.toDomain()
        } else {
            null
        }
    }

    override fun saveUser(user: User) {
        val userEntity = user.toEntity()
        val json = Json.encodeToString<UserEntity>(userEntity)
        // Replaces any user saved earlier under the same key.
        settings.putString(USER_INFO_KEY, json)
    }
}
