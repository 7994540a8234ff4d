/*
 * Koin module supplying one shared Settings key-value store, created by Settings().
 */
package com.sx.multiplatform.data

import com.russhwolf.settings.Settings
import org.koin.dsl.module

val storageModule = module {
    single<Settings> {
        Settings()
    }
}
