/*
 * Checks whether this app's keyboard service is enabled and whether it is the current input
 * method, and opens the system input method picker. Each check fetches InputMethodManager from the
 * Launcher context and matches both the app's package name and serviceName. The default-keyboard
 * check takes one of two paths depending on API level. The alias functions only forward to these
 * checks.
 */
package com.sx.aikeyboard.utils

import android.content.ComponentName
import android.os.Build
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.sx.aikeyboard.application.Launcher

object InputMethodUtil {

    /** 判断输入法是否已被用户启用（检查是否已添加到输入法列表） */
    fun isInputMethodEnabled(): Boolean {
        // The `!!` throws if the system returns no InputMethodManager, so the call fails instead
        // of returning false.
        val imm = ContextCompat.getSystemService(Launcher.instance.context, InputMethodManager::class.java)!!
        // A match needs both the package and the service class to match, so another keyboard from
        // the same package does not count.
        return imm.enabledInputMethodList.any {
            it.packageName == Launcher.instance.context.packageName &&
                    it.serviceName == serviceName
        }
    }

    /** 判断输入法是否已设为当前默认输入法 */
    fun isDefaultInputMethod(): Boolean {
      // From API 34 (UPSIDE_DOWN_CAKE) the current method is read from currentInputMethodInfo,
      // which may be null. Older versions read the secure setting instead.
      return  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val imm = ContextCompat.getSystemService(Launcher.instance.context, InputMethodManager::class.java)!!
            val current = imm.currentInputMethodInfo
            current != null && current.packageName == Launcher.instance.context.packageName &&
                    current.serviceName == serviceName
        } else {
            // The setting holds a flattened component string, so it is compared by exact string
            // equality with componentName.
            @Suppress("DEPRECATION")
            Settings.Secure.getString(
                Launcher.instance.context.contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            ) == componentName
        }

    }

    /** This app's keyboard (AIKeyboardService) is in the enabled input methods. */
    fun isKeyboardEnabled(): Boolean = isInputMethodEnabled()

    /** This app's keyboard is the current input method. */
    fun isKeyboardSelected(): Boolean = isDefaultInputMethod()

    /** Same check as isKeyboardSelected, named for the settings setup gate. */
    fun isInputMethodSet(): Boolean = isDefaultInputMethod()

    /** 显示系统输入法选择器 */
    fun showInputMethodPicker() {
        val imm = ContextCompat.getSystemService(Launcher.instance.context, InputMethodManager::class.java)!!
        // Only opens the system chooser. The user's choice is not returned, so callers must
        // re-check isDefaultInputMethod afterwards.
        imm.showInputMethodPicker()
    }

    /** Lets the user switch to another input method (another language's keyboard). */
    fun switchInputMethod() = showInputMethodPicker()

    /**
     * This is a var, but componentName below is built from it once, when the object is
     * initialised. Changing it later does not update componentName.
     */
    @JvmField
    var serviceName: String =   "com.sx.aikeyboard.AIKeyboardService"
    /**
     * flattenToShortString drops the package prefix from the class name. With package
     * com.sx.aikeyboard this gives "com.sx.aikeyboard/.AIKeyboardService", the short form compared
     * with the setting.
     */
    @JvmField
    val componentName: String =
        ComponentName(
            Launcher.instance.context.packageName,
            serviceName
        ).flattenToShortString()
}
