package device

import android.content.pm.ApplicationInfo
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

    private fun isSystem(info: ApplicationInfo?) = info != null && info.flags and ApplicationInfo.FLAG_SYSTEM != 0
}
