/*
 * Koin module registering one shared Ktor HttpClient whose Logging plugin sends its output to
 * NetworkLogger.
 */
package com.sx.multiplatform.data

import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.Logging
import org.koin.dsl.module

val networkModule = module {
    // Koin creates this client once and reuses it for every injection.
    single<HttpClient> {
        HttpClient {
            install(Logging) {
                // Forwards Ktor's HTTP logs to Napier
                logger = NetworkLogger()
            }
        }
    }
}
