/*
 * Produces a device identifier by trying sources in a fixed order: the secure Android ID, then a
 * Google services ID read from a content provider, then a DRM device unique ID, and finally a boot
 * property read through JNIHelper. Each source is cached in a private field after its first
 * lookup, and getDeviceId fills these caches through the getter methods. Except for the DRM value,
 * the chosen text goes through HexUtils.evaluateLazily before it is returned. Lookup failures are
 * swallowed and fall through to the next source.
 */
package device

import android.content.ContentResolver
import android.media.MediaDrm
import android.net.Uri
import android.provider.Settings
import cn.tongdun.mobrisk.core.tools.JNIHelper
import app.decoder.DispatchingTask
import digest.HexUtils
import java.util.UUID

class DeviceIdProvider(val resolver: ContentResolver) {
    // 缓存Android ID
    private var cachedAndroidId: String? = null
    // 缓存GSF ID
    private var cachedGsfId: String? = null
    // 缓存DRM ID
    private var cachedDrmId: String? = null

    /**
     * Returns the cached value, or else reads Settings.Secure. A null or thrown result leaves the
     * cache empty, so the next call reads it again.
     */
    fun getAndroidId(): String? {
        var result = cachedAndroidId
        if (result == null) {
            result = try {
                Settings.Secure.getString(resolver, "android_id").also { cachedAndroidId = it }
            } catch (e: Exception) {
                null
            }
        }
        return result
    }

    fun getDeviceId(): String {

        if (cachedAndroidId == null) {
            cachedAndroidId = getAndroidId()
        }
        // An empty Android ID counts as missing, so the GSF ID is tried next.
        if (cachedAndroidId !=null && !cachedAndroidId.isNullOrEmpty()) {
            return HexUtils.evaluateLazily(cachedAndroidId!!)
        }
        if (cachedGsfId == null) {
            cachedGsfId = getGsfId()
        }
        if (!cachedGsfId.isNullOrEmpty()) {
            return HexUtils.evaluateLazily(cachedGsfId!!)
        }
        if (cachedDrmId == null) {
            cachedDrmId = getDrmId()
        }
        if (!cachedDrmId.isNullOrEmpty()) {
            return cachedDrmId!!
        }
        // Stays empty if the JNI call throws, and is then passed on like the other values.
        var vbmetaDigestRaw = ""
        try {
            vbmetaDigestRaw = JNIHelper.call2("ro.boot.vbmeta.digest", "")
        } catch (e: Exception) {

        }
        return HexUtils.evaluateLazily(vbmetaDigestRaw)
    }

    /**
     * Queries the gservices provider with "android_id" as the selection argument and takes column
     * 1 of the first row, which needs at least two columns. A null cursor, a thrown query or a
     * failing getString leaves result null and the cache unset.
     */
    fun getGsfId(): String? {
        var result = cachedGsfId
        if (result != null) {
            return result
        }
        try {
            val uri = Uri.parse("content://com.google.android.gsf.gservices")
            val values = arrayOf("android_id")
            val cursor = resolver.query(uri, null, null, values, null)
            cursor?.use {
                if (it.moveToFirst() && it.columnCount >= 2) {
                    try {
                        result = it.getString(1).also { cachedGsfId = it }
                    } catch (_: Throwable) {
                    }
                }
            }
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * Reads PROPERTY_DEVICE_UNIQUE_ID from a MediaDrm built from a fixed UUID, then converts the
     * bytes with DispatchingTask mode 5. If the conversion fails, an empty string is cached so
     * later calls return it without retrying. If creating the MediaDrm fails, the cache stays
     * null.
     */
    fun getDrmId(): String? {
        var result = cachedDrmId
        if (result != null) {
            return result
        }
        var mediaDrm: MediaDrm? = null
        try {
            val uuid = UUID(-1301668207276963122L, -6645017420763422227L)
            mediaDrm = MediaDrm(uuid)
            mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).let { byteArray ->
                try {
                    result = DispatchingTask(byteArray, 5).invoke() as String
                    cachedDrmId = result
                } catch (_: Exception) {
                    result = ""
                    cachedDrmId = ""
                }
            }
        } catch (_: Throwable) {
        } finally {
            // Frees the MediaDrm whether or not the read succeeded. It is still null here if the
            // constructor threw.
            mediaDrm?.release()
        }
        return result
    }
}
