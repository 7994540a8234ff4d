/*
 * Decodes a JSON theme into a Pair of the theme and the Boolean returned by elementMapper for the
 * same raw JSON element. On encoding it writes back only the theme from the pair.
 */
package com.sx.aikeyboard.utils

import com.sx.aikeyboard.data.theme.Theme
import com.sx.aikeyboard.data.theme.VersionedJsonSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

class ThemePairSerializer(
    val themeSerializer: VersionedJsonSerializer,
    val elementMapper: (JsonElement) -> Boolean
) : KSerializer<Pair<Any?, Any?>> {
    override val descriptor = themeSerializer.descriptor

    override fun deserialize(decoder: Decoder): Pair<Any?, Any?> {
        // The cast requires a JSON decoder. Other formats throw ClassCastException.
        val jsonElement = (decoder as JsonDecoder).decodeJsonElement()
        // Decodes with Json.Default, not with the calling decoder's Json configuration.
        val theme = Json.Default.decodeFromJsonElement(themeSerializer, jsonElement)
        val migrated = elementMapper(jsonElement)
        return Pair(theme, migrated)
    }

    /**
     * The second value of the pair is dropped. The first must be a Theme.Custom, or the cast
     * throws.
     */
    override fun serialize(encoder: Encoder, value: Pair<Any?, Any?>) =
        themeSerializer.serialize(encoder, value.first as Theme.Custom)
}
