/*
 * Reads three strings from the native library once and exposes the cached values through static
 * getters that Java can call.
 */
package com.sx.android.configs

class AppKeys {
    private external fun nativeGet(key: String): String

    companion object {
        /**
         * Must stay above the properties: companion initializers run in declaration order, so the
         * library is loaded before any nativeGet call.
         */
        init {
            System.loadLibrary("native-lib-keys")
        }

        private val APP_ID = AppKeys().nativeGet("app_id")

        private val BUGLY_APP_ID = AppKeys().nativeGet("bugly_app_id")

        private val NETWORK_KEY = AppKeys().nativeGet("network_key")

        @JvmStatic
        fun getAppId(): String = APP_ID
        @JvmStatic
        fun getBuglyAppId(): String = BUGLY_APP_ID

        @JvmStatic
        fun getNetworkKey(): String = NETWORK_KEY
    }
}
