package handlers

import android.view.View
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.keyboard.container.PrefixBar
import com.sx.aikeyboard.libs.recyclerview.OnItemClickListener

/**
 * The prefix bar's list taps (kind 1): while it lists candidates a tap picks one, else it types
 * the tapped side symbol's value; the list then shows what follows.
 */
class ItemClickHandler(val hasCandidates: Boolean, val target: Any?, val kind: Int) : OnItemClickListener {
    override fun onItemClick(position: Int, view: View) {
        val bar = target as PrefixBar
        if (hasCandidates) {
            bar.listener.onPositionSelected(position)
        } else {
            bar.listener.onKeyPressed(KeyboardKey(bar.entries[position].symbolValue, KeyboardKey.TEXT))
        }
        bar.updateAdapter()
    }
}
