/*
 * A Float setting: readValue gives the value stored under key, or defaultValue when absent, and
 * write puts a value through the caller's editor.
 */
package com.sx.aikeyboard.view.preference

import android.content.SharedPreferences

class FloatPref(sharedPreferences: SharedPreferences, key: String?, defaultValue: Float) :
    SharedPreferenceProperty<Float>(sharedPreferences, key, defaultValue) {
    override fun readValue(): Float = sharedPreferences.getFloat(key, defaultValue)

    override fun write(editor: SharedPreferences.Editor, value: Float) {
        editor.putFloat(key, value)
    }
}
