/*
 * Reads string values from the global and secure system settings. An unset key or a failed lookup
 * gives an empty string, so callers never get null.
 */
package device

import android.content.ContentResolver
import android.provider.Settings

class SettingsReader(val resolver: ContentResolver) {
    // 获取全局设置项值
    fun getGlobalSetting(key: String): String {
        return try {
            Settings.Global.getString(resolver, key) ?:  ""
        }catch (e:Exception){
            ""
        }
    }

    // 获取安全设置项值
    fun getSecureSetting(key: String): String {
        return try {
            Settings.Secure.getString(resolver, key) ?:  ""
        }catch (e:Exception){
            ""
        }
    }
}
