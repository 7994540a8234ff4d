package com.sx.aikeyboard.ui.fragment.theme

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The custom background CustomThemeActivity is making: the picked source (its bytes and file
 * extension, kept only with keepOriginal), the crop rectangle in the source's pixels, and the
 * crop scaled to the keyboard's size, as a bitmap and as the drawable the preview shows.
 */
class ThemeImageData {
    var extension: String? = null
    var originalBytes: ByteArray? = null
    var cropRect: Rect? = null
    var croppedBitmap: Bitmap? = null
    var croppedDrawable: Drawable? = null
}
