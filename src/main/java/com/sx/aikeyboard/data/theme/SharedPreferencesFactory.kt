/*
 * Holds one function that wraps a SharedPreferences in a new PreferenceStore.
 */
package com.sx.aikeyboard.data.theme

import android.content.SharedPreferences

object SharedPreferencesFactory {
    val INSTANCE_FACTORY: (SharedPreferences) -> PreferenceStore = { PreferenceStore(it) }
}
