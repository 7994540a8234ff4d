package app.keyboard.handlers

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.MediaStore
import android.graphics.ImageDecoder
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import com.sx.aikeyboard.callback.Callback
import com.sx.aikeyboard.entity.MenuModeItem
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.aikeyboard.keyboard.SingletonAccess
import com.sx.aikeyboard.libs.cropper.CropResult
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.aikeyboard.utils.CacheUtils
import com.sx.aikeyboard.utils.KeyboardCache
import java.util.LinkedList

/**
 * Shared callback over two captured values: menu mode selection, text link range
 * measuring and navigation item selection.
 */
class SelectionCallbacks(
    val host: Any,
    val target: Any
) : Callback,
    TextRangeScopeMeasurePolicy,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Casts assume target is the LinkedList of menu modes and host the FunItemsContainer; position
     * must be a valid index into that list.
     */
    override fun onItemClick(position: Int, view: View) {
        val item = (target as LinkedList<MenuModeItem>)[position]
        val container = (host as FunItemsContainer)

        // Input type and layout name of the selected mode
        var inputType = 4096
        val layout = when (item!!.menuMode.ordinal) {
            19 -> "pinyin"
            20 -> {
                inputType = 24576
                "double_pinyin_ls17"
            }
            21 -> {
                inputType = 12288
                "handwriting"
            }
            22 -> "double_pinyin_${PrefsManager.instance!!.layoutPrefs.doublePinyinScheme.get()}"
            23 -> {
                inputType = 28672
                "stroke"
            }
            24 -> "cangjie5"
            25 -> {
                inputType = 36864
                "bopomofo"
            }
            else -> {
                inputType = 8192
                "t9_pinyin"
            }
        }
        // The mode sits in the high byte and 0x11 fills the low byte, e.g. 4096 or 0x11 = 0x1011
        // (4113).
        val keyboardIndex = inputType or 0x11
        // Type and layout name are stored before the caches are cleared, so the rebuild after this
        // point uses the new selection.
        PrefsManager.instance!!.generalPrefs.inputType.set(keyboardIndex)
        PrefsManager.instance!!.generalPrefs.layoutName.set(layout)
        // 切换输入法后立刻刷新键盘
        CacheUtils.prepare()
        KeyboardCache.cache.clear()
        SingletonAccess.getInstance().reset()
        // Must run before switchKeyboard below, which reads the type back from KeyboardManager.
        KeyboardManager.setInputType(keyboardIndex)
        container.controller.refresh()
        // Masking with 0xff00 drops the low byte again, e.g. 0x1011 becomes 0x1000.
        SingletonAccess.getInstance().switchKeyboard(KeyboardManager.inputType and 0xff00)
    }

    /**
     * Delegates to TextLinkScope with host as the scope and target as the annotated range.
     */
    override fun measure(scope: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult =
        TextLinkScope.a(
            host as TextLinkScope,
            target as AnnotatedString.Range<*>,
            scope
        )

    /**
     * Delegates to NavigationUI with host as the NavController and target as the NavigationView.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.a(
            host as NavController,
            target as NavigationView,
            item
        )

}
