package com.sx.aikeyboard.utils

object SingletonAccess {
    /**
     * Creates the KeyboardCache on first read and returns the same instance afterwards.
     */
    val instance: KeyboardCache
        get() {
            if (KeyboardCache.instance == null) {
                KeyboardCache.instance = KeyboardCache()
            }
            return KeyboardCache.instance!!
        }
}
