/*
 * Collects a broad Android device profile and reports it as JSON. collectDeviceInfo fills the
 * caller-supplied mDeviceInfo with identifiers, integrity flags (root, hooking, emulator,
 * debugger), build, screen, locale, memory, CPU, battery, settings, sensor and package data,
 * mostly storing empty strings, zero or false when a source throws. It then opens the latch and
 * hands buildJson's output to the optional callback. buildJson waits up to one second on that
 * latch, copies every declared DeviceInfo field into a detail object by reflection, and lifts the
 * Boolean ones into a separate risk-label object. mContext and mDeviceInfo must be assigned before
 * collection starts.
 */
package device.fingerprint

import ads.identifier.AdIdFetcher
import device.CpuInfo
import device.AppPackageFilter
import device.BatteryInfo
import device.DeviceIdProvider
import device.MemoryInfo
import device.RootPathProbe
import device.ScreenInfo
import device.SensorInfo
import device.SettingsReader
import device.coreIndices
import device.coreNamesByIndex

import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Debug
import android.provider.Settings
import android.text.TextUtils

import cn.tongdun.mobrisk.TDRiskCallback
import cn.tongdun.mobrisk.beans.DeviceInfo
import cn.tongdun.mobrisk.core.tools.JNIHelper

import java.io.File
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the shared state that collectDeviceInfo writes and buildJson reads; instance gives a
 * lazily created shared object, though the constructor stays public.
 */
class DeviceFingerprint {

    /**
     * Must be set before collectDeviceInfo runs; it supplies the content resolver, system
     * services, package manager and sensor service used there.
     */
    lateinit var mContext: Context
    /**
     * Assigned only inside collectDeviceInfo and read by buildJson as device_id, so collection
     * must have assigned it first.
     */
    private lateinit var mDeviceId: String// 设备ID
    /**
     * Optional receiver of the finished JSON; if it is left null, collection still fills
     * mDeviceInfo but reports nothing.
     */
    var callback: TDRiskCallback? = null
    /**
     * Supplied by the caller and filled through its setters; buildJson serialises its declared
     * fields.
     */
    lateinit var mDeviceInfo: DeviceInfo
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Single-count gate: it is counted down once at the end of collectDeviceInfo and never reset,
     * so after that every buildJson await returns at once.
     */
    val latch: CountDownLatch = CountDownLatch(1)

    companion object {
        // Runs once when the companion is first initialised; any Throwable from loading the native
        // library is swallowed, so that load never stops initialisation.
        init {
            try {
                System.loadLibrary("tddevicefingerprint")
            } catch (e1: Throwable) {

            }
        }

        // SYNCHRONIZED lazy: the first caller builds the object under a lock, and every later or
        // concurrent caller gets that same one.
        val instance: DeviceFingerprint by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceFingerprint() }

        // Runs the whole collection synchronously on the calling thread, writing each result into
        // fingerprint.mDeviceInfo in order, then releases the latch and invokes the callback. Most
        // reads fall back to "", 0 or false on exception, but calls outside a try, such as the
        // JNIHelper root checks and the system service lookups, let exceptions propagate and leave
        // the latch closed.
        @JvmStatic
        fun collectDeviceInfo(fingerprint: DeviceFingerprint) {
            val contentResolver = fingerprint.mContext.contentResolver
            // DeviceIdProvider reads from the content resolver; its device ID goes to the instance
            // field rather than into mDeviceInfo.
            val deviceIdProvider = DeviceIdProvider(contentResolver)
            fingerprint.mDeviceId = deviceIdProvider.getDeviceId()
            fingerprint.mDeviceInfo.setAndroidId(deviceIdProvider.getAndroidId())
            fingerprint.mDeviceInfo.setGsfId(deviceIdProvider.getGsfId())
            fingerprint.mDeviceInfo.setDrmId(deviceIdProvider.getDrmId())
            // A native failure here yields an empty digest instead of aborting collection.
            val vbmeta = try {
                JNIHelper.call2("ro.boot.vbmeta.digest", "")
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setVbmetaDigest(vbmeta)
            // The lookup object is invoked as a function; any Exception becomes an empty ad ID.
            val adIdFetcher = AdIdFetcher.AdvertisingIdLookup(fingerprint.mContext)
            val adId = try {
                adIdFetcher()
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setAdId(adId as String?)
            // This is combined with the native result by bitwise OR: an attached debugger (1) with
            // a native 0 gives 1, and with a native 2 gives 3, so a nonzero value from either
            // source makes the stored value nonzero.
            val debuggerAttached = if (Debug.isDebuggerConnected()) 1 else 0
            val sysInfo = try {
                JNIHelper.call0()
            } catch (e: Exception) {
                0
            }
            fingerprint.mDeviceInfo.setDebug(debuggerAttached or sysInfo.toInt())
            // True when call4 given "su" returns true or call2 for "ro.secure" with "1" returns
            // "0"; the second call runs only if the first is false.
            val isRooted = JNIHelper.call4("su") ||
                    JNIHelper.call2("ro.secure", "1") == "0"
            fingerprint.mDeviceInfo.setRoot(isRooted)
            // Probes three bridge class names through the system class loader; any() stops at the
            // first that loads, and a name that fails to load throws, which counts as absent.
            val xposedDetected = listOf(
                "de.robv.android.xposed.XposedBridge",
                "de.robv.android.xposed.IXposedHookLoadPackage",
                "de.robv.android.xposed.DexposedBridge"
            ).any {
                try {
                    Class.forName(
                        it, true, ClassLoader.getSystemClassLoader()
                    ); true
                } catch (e: Exception) {
                    false
                }
            }
            fingerprint.mDeviceInfo.setXposed(xposedDetected)
            // True if either native check reports true; call3 runs only when the first is false.
            val magiskDetected = JNIHelper.call4("magisk") || JNIHelper.call3()
            fingerprint.mDeviceInfo.setMagisk(magiskDetected)
            val rootPathProbe = RootPathProbe()
            // Each block below returns true from with at the first matching build property, so
            // later checks are skipped, e.g. Build.DEVICE "generic_x86" ends it immediately. The
            // result is then ORed with the file probe, so an existing path from rootPathProbe also
            // sets the emulator flag.
            val isEmulator = with(Build.DEVICE) {
                if (this == "nox" || this == "vbox86p" ||
                    this == "vbox86tp" || this == "appplayer" ||
                    this == "droid4x" || this == "vbox" ||
                    this == "virtual" || this == "andywin" ||
                    this == "andyosx" || this == "generic" ||
                    this == "generic_x86" || this == "emu64a" ||
                    this.lowercase(Locale.getDefault())
                        .contains("mumu") || this.lowercase(Locale.getDefault())
                        .contains("zerofltezc")
                ) {
                    return@with true
                } else {
                    // Model checks mix exact names with case-sensitive contains tests, plus one
                    // lowercase contains.
                    Build.MODEL.run {
                        if (this == "vmos" || this == "duos" ||
                            this == "amiduos" || this == "noxw" ||
                            this == "genymotion" || this == "bluestacks" ||
                            this == "tiantian" || this == "windroy" ||
                            this.contains("google_sdk") ||
                            this.lowercase(Locale.getDefault())
                                .contains("droid4x") ||
                            this.contains("Emulator") ||
                            this.contains("Android SDK built for x86") ||
                            this.contains("Subsystem for Android(TM)")
                        ) {
                            return@with true
                        }
                    }
                    // Matches a fingerprint by prefix or by substring.
                    Build.FINGERPRINT.run {
                        if (this.startsWith("generic") ||
                            this.contains("vbox")
                        ) {
                            return@with true
                        }
                    }
                    Build.PRODUCT.run {
                        if (this == "sdk" || this == "google_sdk" ||
                            this == "sdk_x86" || this == "vbox86p" ||
                            this == "vbox86tp" || this == "genymotion" ||
                            this == "bluestacks" || this == "droid4x" ||
                            this == "ttvm_hdragon" || this == "duos_native" ||
                            this == "duos" || this == "vbox" ||
                            this == "android_x86"
                        ) {
                            return@with true
                        }
                        // Any product whose lowercase form contains "nox" matches, beyond the
                        // exact list above.
                        if (this.lowercase(Locale.getDefault()).contains("nox")) {
                            return@with true
                        }
                    }
                    Build.HARDWARE.run {
                        if (this == "goldfish" || this == "vbox86") {
                            return@with true
                        }
                    }
                    Build.MANUFACTURER.run {
                        if (this.contains("Genymotion")) {
                            return@with true
                        }
                    }
                    Build.BOARD.run {
                        if (this.lowercase(Locale.getDefault())
                                .contains("nox")
                        ) {
                            return@with true
                        }
                    }
                    Build.BOOTLOADER.run {
                        if (this.lowercase(Locale.getDefault())
                                .contains("nox")
                        ) {
                            return@with true
                        }
                    }
                    Build.HARDWARE.run {
                        if (this.lowercase(Locale.getDefault())
                                .contains("nox")
                        ) {
                            return@with true
                        }
                    }
                    Build.SERIAL.run {
                        if (this.lowercase(Locale.getDefault())
                                .contains("nox")
                        ) {
                            return@with true
                        }
                    }
                    // Matches a host prefix, one of two exact lowercase host names, or brand and
                    // device both starting with "generic"; Kotlin binds && tighter than ||, so the
                    // last two tests act as one clause.
                    Build.HOST.run {
                        if (this.lowercase(Locale.getDefault())
                                .startsWith("bliss-os") ||
                            with(Build.HOST.lowercase(Locale.getDefault())) {
                                this.contentEquals("g1-sniper-b7") ||
                                        this.contentEquals("build2")
                            } || Build.BRAND.startsWith("generic") &&
                            Build.DEVICE.startsWith("generic")
                        ) {
                            return@with true
                        }
                    }
                    // Reached only when no property check matched.
                    return@with false
                }
            } || rootPathProbe.paths.any {
                File(it).exists()
            }
            fingerprint.mDeviceInfo.setEmulator(isEmulator)
            val deviceFeature = try {
                JNIHelper.call1()
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setDeviceFeature(deviceFeature)
            // Codes are mobile 1, Wi-Fi 2, VPN 3, ethernet 4, and anything else or missing network
            // info 0. A device on Wi-Fi with a VPN up gives [2, 3], which sets the VPN flag; only
            // code 3 is consulted below.
            val networkTypes: MutableList<Int> = mutableListOf()
            val connectivityManager =
                fingerprint.mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Any Throwable while enumerating networks is ignored, keeping whatever codes were
            // added so far.
            try {
                val networks =
                    connectivityManager.allNetworks
                if (networks.isNotEmpty()) {
                    for (network in networks) {
                        networkTypes.add(
                            when (connectivityManager.getNetworkInfo(network)?.type) {
                                ConnectivityManager.TYPE_MOBILE -> 1
                                ConnectivityManager.TYPE_WIFI -> 2
                                ConnectivityManager.TYPE_ETHERNET -> 4
                                ConnectivityManager.TYPE_VPN -> 3
                                else -> 0
                            }
                        )
                    }
                }
            } catch (e: Throwable) {
            }
            fingerprint.mDeviceInfo.setVpn(networkTypes.contains(3))
            // True when Build.FINGERPRINT does not contain Build.BRAND ignoring case; brand "acme"
            // with fingerprint "Acme/..." gives false.
            fingerprint.mDeviceInfo.setFingerprintMismatch(Build.FINGERPRINT.contains(Build.BRAND, ignoreCase = true).not())
            // Each Build and System read below is wrapped so that a failure stores an empty
            // string; a missing os.version property also maps to empty.
            val model = try {
                Build.MODEL
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setModel(model)
            val manufacturer = try {
                Build.MANUFACTURER
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setManufacturer(manufacturer)
            val osName = try {
                Build.VERSION.RELEASE
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setOsName(osName)
            val osVersion = try {
                Build.VERSION.SDK_INT.toString()
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setOsVersion(osVersion)
            val osKernel = try {
                System.getProperty("os.version") ?: ""
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setOsKernel(osKernel)
            val osBuild = try {
                Build.FINGERPRINT
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setOsBuild(osBuild)
            val hardware = try {
                Build.HARDWARE
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setHardware(hardware)
            val product = try {
                Build.PRODUCT
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setProduct(product)
            val brand = try {
                Build.BRAND
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setBrand(brand)
            val host = try {
                Build.HOST
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setHost(host)
            val display = try {
                Build.DISPLAY
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setDisplay(display)
            // The screen helper's context, not mContext directly, supplies the files directory and
            // package name below.
            val screenInfo = ScreenInfo(fingerprint.mContext)
            val context = screenInfo.context
            fingerprint.mDeviceInfo.setScreenResolution(
                screenInfo.getScreenResolution()
            )
            fingerprint.mDeviceInfo.setScreenSize(screenInfo.screenDiagonal)
            val appDataDir = try {
                context.filesDir.absolutePath
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setAppDataDir(appDataDir)
            val appPackage = try {
                context.packageName
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setAppPackage(appPackage)
            // Reflectively calls the static getOsBrand on a vendor class; the flag is true only
            // when the returned text equals "harmony" ignoring case, and a missing class or method
            // gives false.
            val isHarmonyOS = try {
                Class.forName("com.huawei.system.BuildEx")
                    .run {
                        this.getMethod("getOsBrand").invoke(this) as String
                    }
                    .equals("harmony", ignoreCase = true)
            } catch (e: Exception) {
                false
            }
            fingerprint.mDeviceInfo.setHarmonyOs(isHarmonyOS)
            val country = Locale.getDefault().country
            fingerprint.mDeviceInfo.setCountry(country)
            val language = Locale.getDefault().language
            fingerprint.mDeviceInfo.setLanguage(language)
            // displayName is rendered in the default locale, so the same zone can yield different
            // text on differently configured devices.
            val timeZone = TimeZone.getDefault().displayName
            fingerprint.mDeviceInfo.setTimeZone(timeZone)
            val context2 = fingerprint.mContext
            val activityManager = context2
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Memory values are stored as their toString forms.
            val memoryInfo = MemoryInfo(activityManager)
            fingerprint.mDeviceInfo.setTotalMemory(memoryInfo.totalMemory.toString())
            fingerprint.mDeviceInfo.setAvailableMemory(memoryInfo.availableMemory.toString())
            fingerprint.mDeviceInfo.setLowMemory(memoryInfo.lowMemory.toString())
            fingerprint.mDeviceInfo.setMemoryThreshold(memoryInfo.threshold.toString())
            val cpuInfo = CpuInfo()

            // Invoked before the core lookups, with any Exception ignored so the lookups still
            // run.
            try {
                cpuInfo()
            } catch (e: Exception) {
            }
            val processorCount = try {
                Runtime.getRuntime().availableProcessors().toString()
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setProcessorCount(processorCount)
            val cpuSpeed = try {
                // Entry 1 of coreIndices selects the name stored as CPU speed; a null entry or any
                // lookup failure becomes an empty string.
                coreNamesByIndex[coreIndices.get(1)] as String? ?: ""
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setCpuSpeed(cpuSpeed)
            val cpuModel = try {
                // Entry 0 of coreIndices selects the name stored as CPU model, with the same
                // empty-string fallback.
                coreNamesByIndex[coreIndices.get(0)] as String? ?: ""
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setCpuModel(cpuModel)
            val supportedAbis = try {
                // Stored comma-joined with no spaces, e.g. "arm64-v8a,armeabi-v7a".
                TextUtils.join(",", Build.SUPPORTED_ABIS)
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setSupportedAbis(supportedAbis)
            val batteryInfo = BatteryInfo(fingerprint.mContext)
            // Battery health and status constants become fixed lowercase labels; any unlisted or
            // missing value becomes "unknown".
            val statusString = when (batteryInfo.health) {
                BatteryManager.BATTERY_HEALTH_COLD -> "cold"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "overheat"
                BatteryManager.BATTERY_HEALTH_DEAD -> "dead"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "over voltage"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "unspecified failure"
                BatteryManager.BATTERY_HEALTH_GOOD -> "good"
                else -> "unknown"
            }
            fingerprint.mDeviceInfo.setBatteryHealth(statusString)
            val chargingState = when (batteryInfo.status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
                BatteryManager.BATTERY_STATUS_FULL -> "full"
                BatteryManager.BATTERY_STATUS_DISCHARGING -> "discharging"
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "not charging"
                else -> "unknown"
            }
            fingerprint.mDeviceInfo.setBatteryStatus(chargingState)
            // A null level or temperature is stored as "0".
            val batteryLevel = (batteryInfo.run {
                this.level
            } ?: 0).toString()
            fingerprint.mDeviceInfo.setBatteryLevel(batteryLevel)
            val batteryStatus = (batteryInfo.run {
                this.temperature
            } ?: 0).toString()
            fingerprint.mDeviceInfo.setBatteryTemperature(batteryStatus)
            // Builds the hidden PowerProfile class by reflection with the battery context and
            // reads getBatteryCapacity as a Double; any reflective failure, including a failed
            // cast, stores an empty string.
            val batteryCapacity = try {
                val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context::class.java)
                    .newInstance(batteryInfo.context)
                (Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(powerProfile) as Double).toString()
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setBatteryCapacity(batteryCapacity)
            val resolver = fingerprint.mContext.contentResolver
            val settingsReader = SettingsReader(resolver)
            // Global and secure settings are read through SettingsReader by key; the system-table
            // reads below call Settings directly with their own fallback.
            fingerprint.mDeviceInfo.setAdbEnabled(settingsReader.getGlobalSetting("adb_enabled"))
            fingerprint.mDeviceInfo.setDevelopmentSettingsEnabled(
                settingsReader.getGlobalSetting("development_settings_enabled")
            )
            fingerprint.mDeviceInfo.setHttpProxy(settingsReader.getGlobalSetting("http_proxy"))
            fingerprint.mDeviceInfo.setDataRoaming(settingsReader.getGlobalSetting("data_roaming"))
            fingerprint.mDeviceInfo.setMockLocation(settingsReader.getSecureSetting("mock_location"))
            fingerprint.mDeviceInfo.setAccessibilityEnabled(settingsReader.getSecureSetting("accessibility_enabled"))
            fingerprint.mDeviceInfo.setDefaultInputMethod(settingsReader.getSecureSetting("default_input_method"))
            fingerprint.mDeviceInfo.setTouchExplorationEnabled(settingsReader.getSecureSetting("touch_exploration_enabled"))
            val screenBrightness = try {
                Settings.System.getString(resolver, "screen_brightness")
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setScreenBrightness(screenBrightness)
            // Uses the same resolver that settingsReader holds.
            val screenOffTimeout = try {
                Settings.System.getString(
                    settingsReader.run {
                        this.resolver
                    }, "screen_off_timeout"
                )
            } catch (e: Exception) {
                ""
            }
            fingerprint.mDeviceInfo.setScreenOffTimeout(screenOffTimeout)
            val context3 = fingerprint.mContext
            val sensorManager = context3.getSystemService(
                Context.SENSOR_SERVICE
            ) as SensorManager
            val sensorInfo = SensorInfo(sensorManager)
            // Each sensor becomes {name, vendor, type} at its list index; an exception keeps the
            // entries already added, and the array is stored as a JSON string.
            val sensorList = JSONArray()
            try {
                for ((index, sensor) in sensorInfo.sensorManager.getSensorList(Sensor.TYPE_ALL)
                    .withIndex()
                ) {
                    val jsonObject = JSONObject()
                    jsonObject.put("name", sensor.name)
                    jsonObject.put("vendor", sensor.vendor)
                    jsonObject.put("type", sensor.type)
                    sensorList.put(
                        index,
                        jsonObject
                    )
                }
            } catch (e: Exception) {
            }
            val sensors = sensorList.toString()
            fingerprint.mDeviceInfo.setSensors(sensors)
            val context4 = fingerprint.mContext
            val packageManager1 = context4.packageManager
            // Both package lists from AppPackageFilter are stored comma-joined.
            val packageInfo = AppPackageFilter(packageManager1)
            val userApps = TextUtils.join(",", packageInfo.userApps)
            fingerprint.mDeviceInfo.setUserApps(userApps)
            val systemApps = TextUtils.join(",", packageInfo.systemApps)
            fingerprint.mDeviceInfo.setSystemApps(systemApps)
            // Opened only after every setter above, so a buildJson waiting in another thread sees
            // the full data; the callback's own buildJson call then passes the await without
            // delay.
            fingerprint.latch.countDown()
            fingerprint.callback?.onEvent(fingerprint.buildJson())
        }
    }

    /**
     * Waits at most 1000 ms for collection, then serialises whatever mDeviceInfo holds; a timeout
     * or interrupt is ignored and the partial state is used.
     */
    fun buildJson(): JSONObject {
        try {
            latch.await(1000, TimeUnit.MILLISECONDS)
        } catch (ignored: Exception) {
        }
        val deviceId = mDeviceId
        val deviceInfo = mDeviceInfo
        val result = JSONObject()
        val deviceDetail = JSONObject()
        // Every declared field, private ones included via setAccessible, is put under its Java
        // field name; null becomes JSONObject.NULL so the key stays, and a field that fails to
        // read is skipped.
        for (field in DeviceInfo::class.java.declaredFields) {
            try {
                field.isAccessible = true
                deviceDetail.put(field.name, field.get(deviceInfo) ?: JSONObject.NULL)
            } catch (ignored: Exception) {
            }
        }
        try {
            result.put("device_id", deviceId)
            val riskLabel = JSONObject()
            try {
                // Only Boolean values are copied, so the risk label is the flag subset of the
                // detail: with a true root flag and a model string, only the flag appears.
                for (key in deviceDetail.keys()) {
                    val value = deviceDetail.get(key)
                    if (value is Boolean) {
                        riskLabel.put(key, value)
                    }
                }
            } catch (ignored: Exception) {
            }
            result.put("device_risk_label", riskLabel)
            result.put("device_detail", deviceDetail)
        } catch (ignored: Exception) {
        }
        // Keys are device_id, device_risk_label and device_detail; if a put fails, the keys added
        // before it remain.
        return result
    }
}
