// Stand-in for the closed TongDun SDK's cn.tongdun.mobrisk.core.tools.JNIHelper, whose calls go
// into the native library tddevicefingerprint (not available here). Each check is done in Java.
package cn.tongdun.mobrisk.core.tools

import java.io.File

object JNIHelper {
    /** Debugger check: 1 when /proc/self/status names a tracer process, else 0. */
    @JvmStatic
    fun call0(): Int {
        val tracer = readLines("/proc/self/status").firstOrNull { it.startsWith("TracerPid:") }
        val pid = tracer?.substringAfter(':')?.trim()?.toIntOrNull() ?: 0
        return if (pid != 0) 1 else 0
    }

    /** Device feature: the kernel build line of /proc/version, "" when unreadable. */
    @JvmStatic
    fun call1(): String = readLines("/proc/version").firstOrNull()?.trim() ?: ""

    /** System property read, [default] when unset or unreadable. */
    @JvmStatic
    fun call2(key: String, default: String): String = try {
        val value = Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, default) as String?
        if (value.isNullOrEmpty()) default else value
    } catch (e: Exception) {
        default
    }

    /** Magisk check: a mount whose line names magisk. */
    @JvmStatic
    fun call3(): Boolean = readLines("/proc/self/mounts").any { it.contains("magisk", ignoreCase = true) }

    /** True when a file [name] exists in one of Android's binary directories. */
    @JvmStatic
    fun call4(name: String): Boolean = listOf(
        "/sbin", "/system/bin", "/system/xbin", "/system/sbin", "/system/bin/failsafe",
        "/vendor/bin", "/data/local", "/data/local/bin", "/data/local/xbin", "/su/bin", "/debug_ramdisk",
    ).any { File(it, name).exists() }

    private fun readLines(path: String): List<String> = try {
        File(path).readLines()
    } catch (e: Exception) {
        emptyList()
    }
}
