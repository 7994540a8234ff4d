/*
 * Resizes the keyboard's top-level container once, just before a draw, to the candidates bar
 * height plus the keyboard holder height plus AppSettings' extraHeight, creating AppSettings if
 * unset, then unregisters the listener held in ref.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewTreeObserver
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.ime.ResourceIds
import kotlin.jvm.internal.Ref

class PreDrawListener(
    val keyboard: KeyboardService,
    val ref: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener>
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean  {
        val cb = keyboard.findViewById<View>(ResourceIds.id.candidates_bar)
        val flHolder = keyboard.findViewById<View>(ResourceIds.id.iv_keyboard_holder)
        val p = keyboard.mTopLevelContainer.layoutParams
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        p.height =
            (cb.height + flHolder.height + AppSettings.instance!!.extraHeight)

        keyboard.mTopLevelContainer.requestLayout()
        // ref must hold this listener, or it stays registered and resizes before every draw.
        keyboard.viewTreeObserver.removeOnPreDrawListener(ref.element)
        return true
    }
}
