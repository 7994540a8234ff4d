package com.sx.business.data.repository

import com.sx.business.domain.repository.UserRepository

/**
 * UserRepositoryImpl - 用户仓库实现
 */
class UserRepositoryImpl : UserRepository
