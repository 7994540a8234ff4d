package app.ui.listeners

import android.view.View
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.keyboard.container.PrefixPanelView
import com.sx.aikeyboard.keyboard.container.ShortcutPanelView
import com.sx.aikeyboard.libs.recyclerview.OnItemClickListener
import com.sx.aikeyboard.prefs.KeyActionDispatcher
import com.sx.aikeyboard.utils.ClipboardUtils

/**
 * The side symbol lists' item taps (CallbackAdapter's kinds 2 and 3): param 2 is the prefix
 * panel, 3 the shortcut panel; the tapped symbol's value is typed as a text key.
 */
class SymbolItemClickListener(val target: Any?, val param: Int) : OnItemClickListener {
    override fun onItemClick(position: Int, view: View) {
        when (param) {
            2 -> {
                val p = (target as PrefixPanelView)
                val data = p.shortcuts.map { it.symbolValue  }
                val s = data[position]
                val key = KeyboardKey(s, 2)
                p.listener.onKeyPressed(key)
            }
            3 -> {
                val p = (target as ShortcutPanelView)
                val data = p.shortcuts.map { it.symbolValue }
                val s = data[position]
                val key = KeyboardKey(s, 2)
                // The key is stored as pending before notifyContainer and onKeyPressed run.
                ClipboardUtils.setPendingKey(key)
                KeyActionDispatcher.notifyContainer(p)
                p.listener.onKeyPressed(key)
            }
        }
    }
}
