/*
 * Declares storage for one User, which is either saved or read back, possibly as null.
 */
package com.sx.multiplatform.domain.repository

import com.sx.multiplatform.domain.model.user.User

interface UserRepository {

    fun getUser(): User?

    fun saveUser(user: User)
}
