/*
 * Holds a nullable static field, exposed to Java without accessors, that starts as null.
 */
package com.sx.android.developer

class LooperCrashCatch{
    interface CrashHandler
    companion object{
        @JvmField
        var crashHandler: DeveloperLooperCrashHandler? = null
    }
}
