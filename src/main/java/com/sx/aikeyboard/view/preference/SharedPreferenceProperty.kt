/*
 * Abstract property delegate over SharedPreferences. Subclasses supply readValue and write. Reads
 * fall back to defaultValue when readValue returns null, and writes go through one editor that is
 * then applied.
 */
package com.sx.aikeyboard.view.preference

import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class SharedPreferenceProperty<T: Any>(
    val sharedPreferences: SharedPreferences,
    @JvmField val key: String?,
    val defaultValue: T
): ReadWriteProperty<Any?, T> {
    val json: Lazy<Json> = lazy { Json { ignoreUnknownKeys = true } }

    abstract fun readValue(): T?

    /** Writes value under key into the editor. */
    protected abstract fun write(editor: SharedPreferences.Editor, value: T)

    /** Called by PreferenceChangeDispatcher with the new value and the key. */
    @JvmField
    val listeners: Lazy<MutableSet<PreferenceChangeListener>> = lazy { mutableSetOf() }

    /**
     * Storage is read again on every access, with nothing cached, so a missing key (null) yields
     * defaultValue each time.
     */
    val value: T
        get() = readValue() ?: defaultValue

    fun get(): T = value

    /**
     * apply() updates the in-memory preferences at once and writes them to disk asynchronously.
     */
    fun set(value: T) = sharedPreferences.edit().also { write(it, value) }.apply()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
