/*
 * Koin module with one single definition whose empty factory block returns Unit.
 */
package com.sx.multiplatform.data

import org.koin.dsl.module

val repositoryModule = module {
    single {

    }
}
