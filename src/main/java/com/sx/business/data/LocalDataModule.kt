/*
 * Installs a Hilt module in the singleton component that declares no provider methods.
 */
package com.sx.business.data

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class LocalDataModule {
}
