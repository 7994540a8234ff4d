package device

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** Installed packages split into user-installed and system (FLAG_SYSTEM) package names. */
class AppPackageFilter(packageManager: PackageManager) {
    private val packages = try {
        packageManager.getInstalledPackages(0)
    } catch (e: Exception) {
        emptyList()
    }
    val userApps: List<String> = packages.filter { !isSystem(it.applicationInfo) }.map { it.packageName }
    val systemApps: List<String> = packages.filter { isSystem(it.applicationInfo) }.map { it.packageName }

    /** Filled by DeferredAction kind 1's package scan: the matching (user) and the other package names. */
    val matchedPackageNames = ArrayList<String>()
    val packageNames = ArrayList<String?>()

    private fun isSystem(info: ApplicationInfo?) = info != null && info.flags and ApplicationInfo.FLAG_SYSTEM != 0

    companion object {
        /** A user-installed package, one without FLAG_SYSTEM. */
        fun matches(info: PackageInfo) = info.applicationInfo.let { it == null || it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
    }
}
