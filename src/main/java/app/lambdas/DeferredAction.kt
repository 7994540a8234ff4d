package app.lambdas

import app.imageloader.config.CacheConfigurator
import device.AppPackageFilter
import app.setup.OutgoingContentWriter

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
import com.seiko.imageloader.cache.disk.RealDiskCache
import com.sx.aikeyboard.ui.home.HomeTabs
import com.sx.aikeyboard.utils.InputMethodUtil
import com.sx.aikeyboard.widget.toColumnIndex
import com.sx.android.base.AppContext
import com.tencent.bugly.crashreport.CrashReport

import io.ktor.client.engine.cio.CIOEngine
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.j

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.a
import kotlinx.serialization.json.internal.b

import okio.FileSystem

import org.json.JSONObject

/**
 * Runs one of several unrelated tasks chosen by kind. first and second are cast to the types that
 * branch expects, and a wrong type throws ClassCastException.
 */
class DeferredAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind outside 0 to 10, and kind 5 (the activation button, now in KeyboardActivationScreenKt), falls to the else branch.
        return when (kind) {
            0 -> {
                val fileSystem = first as FileSystem
                val cacheConfigurator = second as CacheConfigurator
                val builder = DiskCacheBuilder(fileSystem)
                cacheConfigurator.invoke(builder)
                // A directory is required, so invoke throws before any size is worked out.
                val directory = builder.b ?: throw IllegalStateException("directory == null")
                val sizePercent = builder.c
                // A positive sizePercent sizes the cache from the volume and ignores builder.d.
                // Zero or less uses builder.d as is.
                val maxSize = if (sizePercent > 0) {
                    try {
                        val file = directory.toFile()
                        // mkdir creates only the last folder. If the path still doesn't exist,
                        // StatFs throws and the 10 MiB fallback applies.
                        if (!file.exists()) file.mkdir()
                        val statFs = StatFs(file.absolutePath)
                        // Total block count times block size gives the whole volume's size, not
                        // its free space.
                        val available = statFs.blockCountLong * statFs.blockSizeLong
                        val target = (available * sizePercent).toLong()
                        // Clamped to 10 MiB to 250 MiB. A 64 GiB volume at 0.02 gives about 1.28
                        // GiB, so 250 MiB. A 256 MiB volume gives about 5 MiB, so 10 MiB.
                        target.coerceIn(10L * 1024 * 1024, 250L * 1024 * 1024)
                    } catch (e: Exception) {
                        10L * 1024 * 1024
                    }
                } else {
                    builder.d
                }
                RealDiskCache(maxSize, builder.e, builder.a, directory)
            }
            1 -> {
                val packageManager = first as PackageManager
                // Flag 1 is GET_ACTIVITIES and 128 below is GET_META_DATA, so the packages are
                // listed twice.
                val packageList = packageManager.getInstalledPackages(1)
                val packageNames = ArrayList<PackageInfo>()
                val appPackageFilter = second as AppPackageFilter
                packageList.filterTo(packageNames) { AppPackageFilter.matches(it) }
                val packageNamesMapList = packageNames.size
                val contained = ArrayList<Boolean>(packageNamesMapList)
                packageNames.mapTo(contained) { appPackageFilter.packageNames.add(it.packageName) }
                // The fold adds to the filter's own lists and returns that same pair. Matches go
                // to matchedPackageNames and the rest to packageNames. Nothing clears them, so
                // every call appends again.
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
                // optString gives an empty string for a missing key, so every copied field is a
                // string.
                val folderName = jSONObject.optString("root")
                jSONObject2.put("root",folderName)
                // This is "true" only when debug is above zero; missing or zero gives "false".
                jSONObject2.put("debug", (jSONObject.optInt("debug")>0).toString())
                val pathName = jSONObject.optString("filesAbsolutePath")
                val packageName = jSONObject.optString("packageName")
                // packageName is used as a regex, so its dots match any character.
                val regex = Regex(packageName)
                val arrList=regex.split(pathName)
                val folderNames=arrList.dropLastWhile { it.isEmpty() }
                val userFolderNames=folderNames.toTypedArray()

                // "/data/user/0/pkg/files" gives the pieces "", "data", "user", "0": four pieces
                // ending in "0", so "false". User 10 gives "true".
                val userIsCommonExistence=if (userFolderNames.isNotEmpty()) {
                    val folderName = userFolderNames[0]
                    val linkConst = File.separator
                    val pathCommon = if (folderName.startsWith(linkConst)) {
                        // A leading separator adds an empty first piece, so the limit is one
                        // higher.
                        4
                    } else {
                        3
                    }
                    val regex = Regex(linkConst)
                    val arrList=regex.split(folderName)
                    val lastFolder=arrList.dropLastWhile { it.isEmpty() }.toTypedArray()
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
                // Any non-empty hook value becomes "true", whatever its text.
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
                // put returns jSONObject2 itself, so this branch yields first, now filled.
                jSONObject2.put("device_info_tampered",userDeviceInfoTamperedExistence)
            }
            3 -> {
                val response = second as OutgoingContent
                val block = OutgoingContentWriter(response, null)
                val si = GlobalScope
                val sCoroutineScope = si as CoroutineScope
                return j(
                    sCoroutineScope, first as CoroutineContext, false,
                    block, 2
                ).a
            }
            4 -> {
                val constructor = first as EnumSerializer
                val values=constructor.a
                val typedValues=values
                val elementNames = typedValues.size
                val name = second as String
                val elementDescriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(name,  elementNames)
                typedValues.forEach { elementDescriptor.b(it.name, false) }
                elementDescriptor
            }
            6->{
                Url.g(
                    first as ArrayList<String>,
                    second as Url
                )
            }
            7->{
                (first as TabNavigator).a.f(second as HomeTabs)
                Unit
            }
            8->{
                (first as CIOEngine).f.remove(second as String)
                Unit
            }
            9->{
                a(
                    first as SerialDescriptor,
                    second as Json
                )
            }
            10->{
                b(
                    first as SerialDescriptor,
                    second as JsonNamingStrategy
                )
            }
            else -> {
                val firstVisible = (first as LazyListState).firstVisibleItemIndex
                // For example, first visible item 12 and column index 2 give 14.
                firstVisible + (second as State<*>).toColumnIndex()
            }
        }
    }
}
