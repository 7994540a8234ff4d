/*
 * Supplies UserLocalDataSource through Dagger's Factory interface, building a new instance on
 * every get() call and obtaining the default MMKV instance before returning it.
 */
package com.sx.business.data

import com.sx.business.data.local.storage.UserLocalDataSource
import com.tencent.mmkv.MMKV

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class LocalDataModule_ProvideUserLocalDataSourceFactory : Factory<UserLocalDataSource> {
  override fun get(): UserLocalDataSource {
    val source = UserLocalDataSource()
    // 确保默认 MMKV 实例已创建
    MMKV.defaultMMKV()
    return source
  }
}
