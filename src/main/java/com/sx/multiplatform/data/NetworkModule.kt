package com.sx.multiplatform.data

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import org.koin.dsl.module

val networkModule = module {
    // Koin single: all injections share one HttpClient instance.
    single<HttpClient> {
        HttpClient {
            install(Logging) {
                // Forwards Ktor's HTTP logs to Napier
                logger = object : Logger {
                    override fun log(message: String) {
                        // Verbose level, tagged HttpClient so these lines can be filtered.
                        Napier.v(message, tag = "HttpClient")
                    }
                }
            }
        }
    }
}
