package com.sx.android.developer

class Developer {
    companion object {
        /**
         * The handler that LooperCrashCatch keeps for crashes on the main looper.
         */
        @JvmStatic
        fun createLooperCrashHandler(): DeveloperLooperCrashHandler = DeveloperLooperCrashHandler()
    }
}
