package com.sx.aikeyboard.data.theme

import com.sx.aikeyboard.utils.ThemePairSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Adds the version tag when writing a Theme.Custom and strips it on reading, so the wrapped
 * serializer never sees it. Older JSON is first migrated to the current version.
 */
class VersionedJsonSerializer(serializer: KSerializer<Theme.Custom>) :
    JsonTransformingSerializer<Theme.Custom>(serializer) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The strategies from the stored version (a missing or unknown one counts as the oldest)
        // up to the current one, in that order.
        val version = element.jsonObject["version"]?.jsonPrimitive?.content
        var migrated = element.jsonObject
        for (i in (versions.indexOf(version).takeIf { it >= 0 } ?: versions.lastIndex) downTo 0) {
            migrated = strategies[i].transformation(migrated)
        }
        // The version tag is not part of the theme itself.
        val map = migrated.toMutableMap()
        map.remove("version")
        return JsonObject(map.toMap())
    }

    // Saved themes are tagged with the current format version.
    override fun transformSerialize(element: JsonElement): JsonElement =
        JsonObject(element.jsonObject + ("version" to JsonPrimitive("2.0")))

    companion object {
        val instance = VersionedJsonSerializer(Theme.Custom.serializer())

        // Built on the shared instance above; the second value tells whether the JSON was
        // migrated, so its file can be written back in the current format.
        val migrations = ThemePairSerializer(instance) { element ->
            // A missing "version" key gives null. A value that is not a JSON object throws.
            val version = element.jsonObject["version"]?.jsonPrimitive?.content
            // True for anything other than exactly "2.0", including a missing version.
            version != "2.0"
        }

        // Newest first; each entry turns JSON of its version into the next one.
        private val strategies = listOf(
            MigrationStrategy("2.0") { it },
            MigrationStrategy("1.0") { originalObject ->
                val migratedMap =
                    originalObject.toMutableMap() //将原来的背景色作为弹窗背景色，文字颜色作为弹窗文字颜色，强调色作为生通功能背景色，强调文字颜色作为生通功能文字颜色
                // Themes with a background image get the fixed light or dark popup colour chosen
                // by isDark, not barColor.
                if (migratedMap["backgroundImage"] != null) {
                    val isDark = migratedMap.getValue("isDark").jsonPrimitive.boolean
                    migratedMap["popupBackgroundColor"] =
                        JsonPrimitive(if (isDark) ThemeColor.DARK.popupBackgroundColor else ThemeColor.LIGHT.popupBackgroundColor)
                } else {
                    migratedMap["popupBackgroundColor"] = migratedMap.getValue("barColor")
                }
                // getValue throws NoSuchElementException if a source key is absent. Existing
                // target keys are overwritten.
                migratedMap["popupTextColor"] = migratedMap.getValue("keyTextColor")
                migratedMap["genericActiveBackgroundColor"] = migratedMap.getValue("accentKeyBackgroundColor")
                migratedMap["genericActiveForegroundColor"] = migratedMap.getValue("accentKeyTextColor")
                JsonObject(migratedMap)
            },
        )

        private val versions = strategies.map { it.version }
    }
}
