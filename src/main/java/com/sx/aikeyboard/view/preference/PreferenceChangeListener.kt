package com.sx.aikeyboard.view.preference

/**
 * Told the new value and the key of a preference it was added to (SharedPreferenceProperty.listeners).
 */
fun interface PreferenceChangeListener {
    fun onValueChanged(value: Any?, key: String?)
}
