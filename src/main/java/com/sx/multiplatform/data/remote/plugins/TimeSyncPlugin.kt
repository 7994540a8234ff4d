package com.sx.multiplatform.data.remote.plugins

import io.ktor.client.plugins.api.createClientPlugin

/**
 * Takes no settings, because the configuration factory returns Unit.
 */
val TimeSyncPlugin = createClientPlugin(
    name = "TimeSyncPlugin",
    createConfiguration = {},
    body = {},
)
