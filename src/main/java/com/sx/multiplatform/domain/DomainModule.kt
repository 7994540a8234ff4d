/*
 * Registers one shared UserUseCase with Koin for dependency injection.
 */
package com.sx.multiplatform.domain

import com.sx.multiplatform.domain.usecase.UserUseCase
import org.koin.dsl.module

val domainModule = module {
    single { UserUseCase() }
}
