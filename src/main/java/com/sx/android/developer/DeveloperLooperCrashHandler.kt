/*
 * Implements the CrashHandler interface from LooperCrashCatch and adds no members.
 */
package com.sx.android.developer

class DeveloperLooperCrashHandler : LooperCrashCatch.CrashHandler {
}
