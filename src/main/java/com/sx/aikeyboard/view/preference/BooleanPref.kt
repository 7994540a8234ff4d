/*
 * A Boolean setting: readValue gives the value stored under key, or defaultValue if none is
 * stored, and write puts a value through the caller's editor.
 */
package com.sx.aikeyboard.view.preference

import android.content.SharedPreferences

class BooleanPref(sharedPreferences: SharedPreferences, key: String?, defaultValue: Boolean) :
    SharedPreferenceProperty<Boolean>(sharedPreferences, key, defaultValue) {
    override fun readValue(): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    override fun write(editor: SharedPreferences.Editor, value: Boolean) {
        editor.putBoolean(key, value)
    }
}
