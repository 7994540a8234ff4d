package com.sx.multiplatform.data.remote.plugins

import io.ktor.client.plugins.api.createClientPlugin

/**
 * Each install builds a fresh RequestBodyConfig through the constructor reference.
 */
val RequestBodyPlugin = createClientPlugin(
    name = "RequestBody",
    createConfiguration = ::RequestBodyConfig,
    body = {},
)
