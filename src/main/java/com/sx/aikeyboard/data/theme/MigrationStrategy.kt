/*
 * Pairs a version string with a function that rewrites a theme's JSON object.
 */
package com.sx.aikeyboard.data.theme

import kotlinx.serialization.json.JsonObject

data class MigrationStrategy(val version: String, val transformation: (JsonObject) -> JsonObject)
