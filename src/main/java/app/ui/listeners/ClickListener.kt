/*
 * Forwards each click to the keyboard's handleClick with the clicked view; param has no effect,
 * since both branches make the same call.
 */
package app.ui.listeners

import android.view.View
import com.sx.aikeyboard.keyboard.KeyboardService

class ClickListener(
    val keyboard: KeyboardService,
    val param: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when (param){
            0 -> {
                keyboard.handleClick(view)
            }
            else -> {
                keyboard.handleClick(view)
            }
        }

    }
}
