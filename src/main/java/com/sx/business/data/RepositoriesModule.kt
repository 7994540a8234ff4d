package com.sx.business.data

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * 应用程序级作用域Hilt模块。
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoriesModule {
}
