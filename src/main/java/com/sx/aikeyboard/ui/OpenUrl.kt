package com.sx.aikeyboard.ui

import android.content.Intent
import android.net.Uri
import com.sx.android.base.AppContext

/**
 * Opens a web page in the browser.
 */
fun openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    AppContext.getContext().startActivity(intent)
}
