/*
 * Turns a click into one of two actions chosen by kind. Kinds 0 to 4 pass the position to an
 * adapter's item callback. Any other kind navigates, using position as the destination id. The
 * Bundle constructor always sets kind 5, while the adapter constructor takes kind from the caller.
 */
package ui.listeners

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.adapter.CallbackListAdapter
import com.sx.aikeyboard.adapter.DefTypefaceAdapter
import com.sx.aikeyboard.adapter.EmPaintAdapter
import com.sx.aikeyboard.adapter.FunItemAdapter
import com.sx.aikeyboard.adapter.TypefaceAdapter

/**
 * Forwards a click at [position] to the listener of the adapter chosen by [kind],
 * or navigates to [position] with the given arguments when [kind] is 5.
 */
class ItemClickListener : View.OnClickListener {
    @JvmField
    val kind: Int

    @JvmField
    val position: Int

    @JvmField
    val target: Any?

    constructor(position: Int, target: Bundle?) {
        kind = 5
        this.position = position
        this.target = target
    }

    constructor(adapter: RecyclerView.Adapter<*>, position: Int, kind: Int) {
        this.kind = kind
        target = adapter
        this.position = position
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0 does nothing when the listener is null, whereas kinds 1 to 3 use !! and
                // throw NullPointerException when the adapter's listener or callback is unset.
                val listener = (target as DefTypefaceAdapter).onItemClickListener
                if (listener != null) {
                    listener.onItemClick(position, v)
                }
            }
            1 -> {
                (target as TypefaceAdapter).onItemClickListener!!.onItemClick(position, v)
            }
            2 -> {
                (target as EmPaintAdapter).onItemClickListener!!.onItemClick(position, v)
            }
            3 -> {
                (target as FunItemAdapter).callback!!.onItemClick(position, v)
            }
            4 -> {
                val adapter = target as CallbackListAdapter
                // The item comes from the adapter's items by position, so position must lie within
                // that list.
                adapter.onItemClick(adapter.items!![position], position)
            }
            else -> {
                Navigation.findNavController(v).navigate(position, target as Bundle?)
            }
        }
    }
}
