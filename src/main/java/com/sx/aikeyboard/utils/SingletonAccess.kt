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

    @JvmName("instance")
    fun getInstance(): KeyboardCache = instance

    fun keyboardCache(): KeyboardCache = instance

    /**
     * Makes sure the cache exists before its layouts are dropped and built again.
     */
    fun prepare() {
        instance
    }
}
