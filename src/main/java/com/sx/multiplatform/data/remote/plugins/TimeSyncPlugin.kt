/*
 * Defines a Ktor client plugin that takes no configuration. It builds a new
 * TimestampHeaderInjector for every outgoing request and a new ServerTimeSyncHandler for every
 * response.
 */
package com.sx.multiplatform.data.remote.plugins

import io.ktor.client.plugins.api.createClientPlugin
import request.ServerTimeSyncHandler
import request.TimestampHeaderInjector

val TimeSyncPlugin = createClientPlugin(
    name = "TimeSyncPlugin",
    createConfiguration = {},
    body = {
                onRequest { request, content -> TimestampHeaderInjector()(this, request, content) }
                onResponse { response -> ServerTimeSyncHandler()(this, response) }
    },
)
