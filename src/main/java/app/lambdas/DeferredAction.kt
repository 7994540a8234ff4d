/*
 * Runs one deferred action chosen by kind, casting first and second to the types its branch needs,
 * so a mismatched pair throws ClassCastException. Kind 1 sorts installed package names into the
 * filter's lists, kind 2 copies fields between JSON objects, turning some into "true"/"false"
 * strings, kind 7 switches a tab, and every other kind returns a list index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import app.imageloader.config.CacheConfigurator
import device.AppPackageFilter

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.StatFs
import android.provider.Settings

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cafe.adriel.voyager.navigator.tab.TabNavigator

import com.seiko.imageloader.cache.disk.DiskCacheBuilder
import com.sx.aikeyboard.ui.home.HomeTabs
import com.sx.aikeyboard.utils.InputMethodUtil
import com.sx.aikeyboard.widget.centerItemOffset
import com.sx.android.base.AppContext
import com.tencent.bugly.crashreport.CrashReport

import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

import okio.FileSystem

import org.json.JSONObject

/**
 * A no-argument function object; kind, first and second are fixed at construction and read on each
 * invoke.
 */
class DeferredAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind other than 1, 2 and 7 (kind 5, the activation button, is now in KeyboardActivationScreenContent.kt) falls to the else branch.
        return when (kind) {
            1 -> {
                val packageManager = first as PackageManager
                // This listing is narrowed to packages AppPackageFilter.matches accepts, and each
                // of their names is added to appPackageFilter.packageNames.
                val packageList = packageManager.getInstalledPackages(1)
                val packageNames = ArrayList<PackageInfo>()
                val appPackageFilter = second as AppPackageFilter
                packageList.filterTo(packageNames) { AppPackageFilter.matches(it) }
                val packageNamesMapList = packageNames.size
                val contained = ArrayList<Boolean>(packageNamesMapList)
                packageNames.mapTo(contained) { appPackageFilter.packageNames.add(it.packageName) }
                // A second listing, with other flags, is folded over a pair of the filter's own
                // matchedPackageNames and packageNames lists: matching names go to the first, the
                // rest to the second, and acc is returned unchanged, so the lists fill in place
                // and that pair is the result.
                val packageInfoList = packageManager.getInstalledPackages(128).fold(
                    Pair<MutableList<String>, MutableList<String?>>(appPackageFilter.matchedPackageNames, appPackageFilter.packageNames)
                ) { acc, pi ->
                    val (appProcess, asset) = acc
                    if (AppPackageFilter.matches(pi)) {
                        appProcess.add(pi.packageName)
                    } else {
                        asset.add(pi.packageName)
                    }
                    acc
                }
                packageInfoList
            }
            2 -> {
                val jSONObject2= first as JSONObject
                val jSONObject = second as JSONObject
                // optString gives "" for a missing key, so each copied string field becomes empty
                // rather than failing.
                val folderName = jSONObject.optString("root")
                jSONObject2.put("root",folderName)
                // Only a positive int gives "true"; a missing key reads as 0.
                jSONObject2.put("debug", (jSONObject.optInt("debug")>0).toString())
                val pathName = jSONObject.optString("filesAbsolutePath")
                val packageName = jSONObject.optString("packageName")
                // packageName is a regex pattern, so its dots match any character. Path
                // "/data/user/0/com.a.b/files" with package "com.a.b" splits into "/data/user/0/"
                // and "/files"; only the first piece is checked.
                val regex = Regex(packageName)
                val arrList=regex.split(pathName)
                // An empty path leaves no pieces, so multiple becomes "false".
                val folderNames=arrList.dropLastWhile { it.isEmpty() }
                val userFolderNames=folderNames.toTypedArray()

                val userIsCommonExistence=if (userFolderNames.isNotEmpty()) {
                    val folderName = userFolderNames[0]
                    val linkConst = File.separator
                    // An absolute piece splits with a leading empty string, so the allowed part
                    // count rises from 3 to 4.
                    val pathCommon = if (folderName.startsWith(linkConst)) {
                        4
                    } else {
                        3
                    }
                    val regex = Regex(linkConst)
                    val arrList=regex.split(folderName)
                    val lastFolder=arrList.dropLastWhile { it.isEmpty() }.toTypedArray()
                    // "/data/user/0/" gives "", "data", "user", "0": four parts ending in "0", so
                    // "false"; "/data/user/10/" ends in "10" and gives "true".
                    if(lastFolder.size<=pathCommon&&"0"==lastFolder[lastFolder.size-1]) {
                        "false"
                    }else {
                        "true"
                    }
                } else {
                    "false"
                }
                jSONObject2.put("multiple",userIsCommonExistence)
                val xposed = jSONObject.optString("xposed")
                jSONObject2.put("xposed",xposed)
                val magisk = jSONObject.optString("magisk")
                jSONObject2.put("magisk",magisk)
                val hookTamperedExistence = jSONObject.optString("hook")
                // Any non-empty hook value is reported as "true".
                val userHookedTamperedExistence=when(hookTamperedExistence.isEmpty()){
                    true->"false"
                    false->"true"
                }
                jSONObject2.put("hook",userHookedTamperedExistence)
                val emulatorExistence = jSONObject.optString("emulator")
                jSONObject2.put("emulator",emulatorExistence)
                val vpnEnableTamperedExistence = jSONObject.optString("vpn")
                jSONObject2.put("vpn",vpnEnableTamperedExistence)
                val userDeviceInfoTamperedExistence = jSONObject.optString("device_info_tampered")
                // put returns jSONObject2, so the filled object is this branch's result.
                jSONObject2.put("device_info_tampered",userDeviceInfoTamperedExistence)
            }
            7->{
                (first as TabNavigator).current = second as HomeTabs
                Unit
            }
            else -> {
                // First visible item's index plus whatever centerItemOffset returns for the State.
                val firstVisible = (first as LazyListState).firstVisibleItemIndex
                firstVisible + centerItemOffset(second as State<Boolean>)
            }
        }
    }
}
