package com.sx.aikeyboard.view.preference

import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import kotlin.properties.ReadWriteProperty

abstract class SharedPreferenceProperty<T: Any>(
    val sharedPreferences: SharedPreferences,
    val key: String?,
    val defaultValue: T
): ReadWriteProperty<Any?, T> {
    /**
     * Json is built on first use, and keys in stored JSON that no field matches are ignored when
     * decoding.
     */
    val json: Lazy<Json> = lazy { Json { ignoreUnknownKeys = true } }

    abstract fun readValue(): T?
}
