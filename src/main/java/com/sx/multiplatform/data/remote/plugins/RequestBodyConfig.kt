package com.sx.multiplatform.data.remote.plugins

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class RequestBodyConfig {
    /**
     * Null by default, and the provider itself may also return null.
     */
    var bodyProvider: (() -> JsonElement?)? = null

    /**
     * Builds the outgoing content from the merged JSON body; null sends it as JSON text.
     */
    var bodyBuilder: ((HttpRequestBuilder, JsonObject) -> OutgoingContent)? = null
}
