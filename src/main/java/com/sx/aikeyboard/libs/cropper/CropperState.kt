package com.sx.aikeyboard.libs.cropper

import android.net.Uri

/**
 * A pick of CropImageActivity: the activity the picked image goes to, and the URI it takes when
 * the picker answers OK without one.
 */
class CropperState(val host: CropImageActivity, val defaultUri: Uri)
