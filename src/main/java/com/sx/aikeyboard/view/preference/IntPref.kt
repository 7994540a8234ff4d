package com.sx.aikeyboard.view.preference

import android.content.SharedPreferences

/**
 * An int setting shown as a slider from min to max in steps of step, with unit after the value.
 */
class IntPref(
    sharedPreferences: SharedPreferences,
    key: String?,
    defaultValue: Int,
    val min: Int,
    val max: Int,
    val unit: String,
    val step: Int,
) : SharedPreferenceProperty<Int>(sharedPreferences, key, defaultValue) {
    override fun readValue(): Int = sharedPreferences.getInt(key, defaultValue)

    override fun write(editor: SharedPreferences.Editor, value: Int) {
        editor.putInt(key, value)
    }
}
