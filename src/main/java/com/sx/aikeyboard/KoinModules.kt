package com.sx.aikeyboard

import app.coroutines.DispatchingLambda
import app.setup.ConfigLambda
import com.russhwolf.settings.Settings
import com.sx.multiplatform.domain.usecase.UserUseCase
import io.ktor.client.HttpClient
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.dsl.module

/**
 * Definitions shared by every platform: the HTTP client, the repositories and the use case.
 */
val sharedModule = module {
    single<HttpClient> { DispatchingLambda(18).invoke(this, it) as HttpClient }
    // the repositories: UserRepositoryImpl and ChatRepositoryImpl (DispatchingLambda 19, 20)
    ConfigLambda(11).invoke(this)
    single<UserUseCase> { DispatchingLambda(22).invoke(this, it) as UserUseCase }
}

/**
 * Android definitions: the settings store on SharedPreferences and the fragment factory.
 */
val androidModule = module {
    single<Settings> { DispatchingLambda(21).invoke(this, it) as Settings }
    single<KoinFragmentFactory> { DispatchingLambda(17).invoke(this, it) as KoinFragmentFactory }
}
