package com.sx.aikeyboard.singleton

/**
 * The shared AppSettings, made on first use.
 */
object SettingsProvider {
    @JvmStatic
    fun get(): AppSettings = AppSettings.getInstance()
}
