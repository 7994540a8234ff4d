/*
 * Toggles a View between VISIBLE and GONE, which frees its layout space.
 */
package com.sx.android.base.ktx

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
