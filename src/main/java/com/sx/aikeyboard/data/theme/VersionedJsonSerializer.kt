package com.sx.aikeyboard.data.theme

import com.sx.aikeyboard.utils.ThemePairSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonObject

/**
 * Adds the version tag when writing a Theme.Custom and strips it on reading, so the wrapped
 * serializer never sees it.
 */
class VersionedJsonSerializer(serializer: KSerializer<Theme.Custom>) :
    JsonTransformingSerializer<Theme.Custom>(serializer) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The version tag is not part of the theme itself.
        val map = element.jsonObject.toMutableMap()
        map.remove("version")
        return JsonObject(map.toMap())
    }

    // Saved themes are tagged with the current format version.
    override fun transformSerialize(element: JsonElement): JsonElement =
        JsonObject(element.jsonObject + ("version" to JsonPrimitive("2.0")))

    companion object {
        val instance = VersionedJsonSerializer(Theme.Custom.serializer())

        // Built on the shared instance above, with a lambda that returns its input unchanged.
        val migrations = ThemePairSerializer(instance) { it }

        // Both version entries return the JSON exactly as given.
        private val strategies = listOf(
            MigrationStrategy("2.0") { it },
            MigrationStrategy("1.0") { it },
        )

        private val versions = strategies.map { it.version }
    }
}
