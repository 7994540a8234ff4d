package com.sx.aikeyboard

import app.coroutines.DispatchingLambda
import com.russhwolf.settings.Settings
import com.sx.multiplatform.data.repository.ChatRepository
import com.sx.multiplatform.domain.repository.UserRepository
import com.sx.multiplatform.domain.usecase.UserUseCase
import io.ktor.client.HttpClient
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.dsl.module

/**
 * Definitions shared by every platform: the HTTP client, the repositories and the use case.
 */
val sharedModule = module {
    single<HttpClient> { DispatchingLambda(18).invoke(this, it) as HttpClient }
    single<UserRepository> { DispatchingLambda(19).invoke(this, it) as UserRepository }
    single<ChatRepository> { DispatchingLambda(20).invoke(this, it) as ChatRepository }
    single<UserUseCase> { DispatchingLambda(22).invoke(this, it) as UserUseCase }
}

/**
 * Android definitions: the settings store on SharedPreferences and the fragment factory.
 */
val androidModule = module {
    single<Settings> { DispatchingLambda(21).invoke(this, it) as Settings }
    single<KoinFragmentFactory> { DispatchingLambda(17).invoke(this, it) as KoinFragmentFactory }
}
