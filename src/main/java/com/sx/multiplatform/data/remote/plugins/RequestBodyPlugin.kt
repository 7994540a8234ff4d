package com.sx.multiplatform.data.remote.plugins

import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import kotlinx.serialization.json.Json
import request.RequestBodyConfigFactory
import request.RequestBodyInjector

/**
 * Each install builds a fresh RequestBodyConfig through RequestBodyConfigFactory, whose
 * bodyProvider gives the device id.
 */
val RequestBodyPlugin = createClientPlugin(
    name = "RequestBody",
    createConfiguration = RequestBodyConfigFactory.instance,
    body = {
                // This Json instance is built once per plugin installation and shared by every
                // request. It skips unknown keys instead of failing.
                val json = Json { ignoreUnknownKeys = true }
                val injector = RequestBodyInjector(json, this)
                on(Send) { request -> injector.inject(this, request) }
    },
)
