@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
 * Shared callback over two captured values; its library overrides (text link range measuring,
 * navigation item selection) named private lambdas and are removed.
 */
class SelectionCallbacks(
    val host: Any,
    val target: Any
) : Callback {

}
