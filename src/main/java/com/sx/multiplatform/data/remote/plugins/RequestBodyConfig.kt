package com.sx.multiplatform.data.remote.plugins

import kotlinx.serialization.json.JsonElement

class RequestBodyConfig {
    /**
     * Null by default, and the provider itself may also return null.
     */
    var bodyProvider: (() -> JsonElement?)? = null
}
