package com.sx.android.configs

/**
 * Base URL setting of the backend clients: the system property sx.api.base.url, else the
 * environment variable SX_API_BASE_URL, else the code's own URL given by the caller. Runs and
 * tests point it at the local server stand-in (stubs/server), e.g. http://127.0.0.1:8080/.
 */
object ApiBaseUrl {
    @JvmStatic
    fun resolve(default: String): String =
        System.getProperty("sx.api.base.url") ?: System.getenv("SX_API_BASE_URL") ?: default
}
