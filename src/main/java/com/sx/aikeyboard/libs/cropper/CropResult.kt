package com.sx.aikeyboard.libs.cropper

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri

/**
 * What CropImageContract hands back: the picked image, the saved crop and its rectangle in the
 * picked image's pixels; or, for a cancelled or failed crop, the error. bitmap is set only when
 * the crop is already in memory.
 */
class CropResult(
    val originalUri: Uri?,
    val croppedUri: Uri?,
    val cropRect: Rect?,
    val bitmap: Bitmap?,
    val error: Exception?,
)
