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
import com.sx.aikeyboard.ui.fragment.theme.CustomThemeActivity
import com.sx.aikeyboard.ui.fragment.theme.ThemeImageData
import com.sx.aikeyboard.utils.CacheUtils
import com.sx.aikeyboard.utils.KeyboardCache
import java.util.LinkedList

/**
 * Shared callback over two captured values: menu mode selection, text link range
 * measuring, cropped theme image results and navigation item selection.
 */
class SelectionCallbacks(
    val host: Any,
    val target: Any
) : Callback,
    TextRangeScopeMeasurePolicy,
    NavigationView.OnNavigationItemSelectedListener,
    ActivityResultCallback<CropResult> {

    /**
     * Delegates to TextLinkScope with host as the scope and target as the annotated range.
     */
    override fun measure(scope: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult =
        TextLinkScope.a(
            host as TextLinkScope,
            target as AnnotatedString.Range<*>,
            scope
        )

    override fun onActivityResult(result: CropResult) {
        val activity = (host as CustomThemeActivity)
        val imageData = (target as ThemeImageData)
        // A failed crop is reported only when keepOriginal is set; otherwise the result is dropped
        // without a callback.
        if (result.error != null) {
            if (activity.keepOriginal) activity.onCropError()
        } else {
            // Keeps the untouched source: its extension comes from the MIME type and the whole
            // file is read into memory.
            if (activity.keepOriginal) {
                imageData.extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(activity.getContentResolver().getType(result.originalUri!!))
                imageData.originalBytes =
                    activity.getContentResolver().openInputStream(result.originalUri!!)!!.use { it.readBytes() }
            }
            imageData.cropRect = result.cropRect!!

            // A bitmap already in the result is used first; otherwise the cropped URI is decoded,
            // and a decode failure gives null.
            val bitmap = result.bitmap ?: try {
                // ImageDecoder needs API 28; older devices use MediaStore.getBitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(activity.getContentResolver(), result.croppedUri!!)
                    )
                } else {
                    MediaStore.Images.Media.getBitmap(activity.getContentResolver(), result.croppedUri)
                }
            } catch (e: Exception) {
                null
            }
            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            val settings = AppSettings.instance!!

            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            val settings2 = AppSettings.instance!!
            // Scales to exactly keyboard width by height with filtering, so aspect ratio is not
            // kept: a 1080x1920 crop becomes 1080x700 for a 1080x700 keyboard.
            imageData.croppedBitmap =
                Bitmap.createScaledBitmap(bitmap!!, settings.keyboardWidth, settings2.keyboardHeight, true)
            imageData.croppedDrawable =
                BitmapDrawable(
                    activity.getResources(),
                    imageData.croppedBitmap
                )
            activity.applyImage(imageData)
        }
    }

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
