package com.sx.aikeyboard.libs.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.util.Size
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat

/**
 * Opens CropImageActivity, which lets the user pick an image and crop it to the given aspect
 * ratio (width to height). A cancelled crop gives a result with an error, as a failed one does.
 */
class CropImageContract : ActivityResultContract<Size, CropResult>() {

    override fun createIntent(context: Context, input: Size): Intent =
        Intent(context, CropImageActivity::class.java)
            .putExtra(EXTRA_ASPECT_X, input.width)
            .putExtra(EXTRA_ASPECT_Y, input.height)

    override fun parseResult(resultCode: Int, intent: Intent?): CropResult {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return CropResult(null, null, null, null, Exception("cropping has been cancelled by the user"))
        }
        return CropResult(
            IntentCompat.getParcelableExtra(intent, EXTRA_ORIGINAL_URI, Uri::class.java),
            intent.data,
            IntentCompat.getParcelableExtra(intent, EXTRA_CROP_RECT, Rect::class.java),
            null,
            IntentCompat.getSerializableExtra(intent, EXTRA_ERROR, Exception::class.java),
        )
    }

    companion object {
        const val EXTRA_ASPECT_X = "aspect_x"
        const val EXTRA_ASPECT_Y = "aspect_y"
        const val EXTRA_ORIGINAL_URI = "original_uri"
        const val EXTRA_CROP_RECT = "crop_rect"
        const val EXTRA_ERROR = "error"
    }
}
