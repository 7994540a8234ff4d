/*
 * A String setting: readValue gives the string stored under key, or defaultValue if none is
 * stored, and write puts a value through the caller's editor.
 */
package com.sx.aikeyboard.view.preference

import android.content.SharedPreferences

class StringPref(sharedPreferences: SharedPreferences, key: String?, defaultValue: String) :
    SharedPreferenceProperty<String>(sharedPreferences, key, defaultValue) {
    override fun readValue(): String? = sharedPreferences.getString(key, defaultValue)

    override fun write(editor: SharedPreferences.Editor, value: String) {
        editor.putString(key, value)
    }
}
