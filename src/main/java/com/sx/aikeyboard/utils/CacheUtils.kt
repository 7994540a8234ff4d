package com.sx.aikeyboard.utils

/**
 * The layout cache made ready for a rebuild.
 */
object CacheUtils {
    fun prepare() = SingletonAccess.prepare()
}
