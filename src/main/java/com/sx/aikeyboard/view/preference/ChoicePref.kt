package com.sx.aikeyboard.view.preference

import android.content.SharedPreferences

/**
 * One of values, stored by its name; labels holds the string id shown for each value, index by
 * index. A stored name the codec does not know throws.
 */
class ChoicePref<T : Any>(
    sharedPreferences: SharedPreferences,
    key: String?,
    defaultValue: T,
    val codec: Codec<T>,
    val values: List<T>,
    val labels: List<Int>,
) : SharedPreferenceProperty<T>(sharedPreferences, key, defaultValue) {

    /** Turns a stored name back into its value; the behaviour enums' companions are codecs. */
    interface Codec<T> {
        fun decode(raw: String): T
    }

    override fun readValue(): T? = sharedPreferences.getString(key, null)?.let { codec.decode(it) }

    override fun write(editor: SharedPreferences.Editor, value: T) {
        editor.putString(key, value.toString())
    }
}
