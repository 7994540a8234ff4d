/*
 * Builds a key-preview popup as a splitties Ui: an AutoScaleTextView centred in a FrameLayout. The
 * layout casts a small shadow from its background outline. Text starts at 1.2 times the configured
 * key text size and shrinks proportionally when it is too wide for the popup.
 */
package com.sx.aikeyboard.view.popup

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.sx.aikeyboard.singleton.AppSettings
import splitties.views.dsl.core.Ui

class AutoScalePopupUi(override val ctx: Context) : Ui {
    /**
     * textView is declared before rootLayout because property initializers run in order and
     * rootLayout adds textView.
     */
    override val root: View get() = rootLayout
    val textView = ctx.autoScaleTextView {
        id = View.NO_ID
        // AppSettings is created on first use so the key text size can be read.
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        // A keyTextSize of 20 gives 24sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.instance!!.keyTextSize * 1.2f)
        scaleMode = ScaleMode.Proportional
    }
    val rootLayout = FrameLayout(ctx).apply {
        id = View.NO_ID
        outlineProvider = ViewOutlineProvider.BACKGROUND
        // Elevation is 2dp converted to pixels.
        elevation = resources.displayMetrics.density * 2f
        addView(textView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })
    }
}

private fun Context.autoScaleTextView(init: AutoScaleTextView.() -> Unit): AutoScaleTextView {
    return AutoScaleTextView(this).apply(init)
}
