/*
 * Every line Ktor's logging plugin emits is logged at verbose level under the fixed tag
 * HttpClient.
 */
package com.sx.multiplatform.data

import io.github.aakira.napier.Napier
import io.ktor.client.plugins.logging.Logger

/**
 * Forwards Ktor's HTTP logs to Napier
 */
class NetworkLogger : Logger {
                    override fun log(message: String) {
                        Napier.v(message, tag = "HttpClient")
                    }
}
