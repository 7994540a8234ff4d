package device

import android.app.ActivityManager

/** RAM figures of the device, read once from [ActivityManager.getMemoryInfo]. */
class MemoryInfo(activityManager: ActivityManager) {
    private val info = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
    val totalMemory: Long get() = info.totalMem
    val availableMemory: Long get() = info.availMem
    val lowMemory: Boolean get() = info.lowMemory
    val threshold: Long get() = info.threshold
}
