/*
 * Binds container.funItems to item_fun_entrance views and wires each view's input once, when its
 * holder is created. A click looks up the holder's current adapter position and goes through
 * ItemClickListener with kind 3. A long press starts a drag through dragHandler's ItemTouchHelper.
 * Touches on entranceOption go to ItemTouchListener. The count and items are read from the
 * container on every call, so the container owns the list and must notify the adapter after
 * changing it.
 */
package com.sx.aikeyboard.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.keyboard.container.FunItemTouchCallback
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.aikeyboard.libs.recyclerview.OnItemClickListener
import com.sx.ime.R
import ui.listeners.ItemClickListener
import ui.listeners.ItemTouchListener

/**
 * The function grid's items: icon and name; a tap picks the item (ItemClickListener to callback),
 * a long press, or a press on an item's option handle (ItemTouchListener), starts dragging it
 * through dragHandler.
 */
class FunItemAdapter(private val container: FunItemsContainer) : RecyclerView.Adapter<EntranceViewHolder>() {
    @JvmField
    var itemBackground: Drawable? = null

    /**
     * The container itself, fixed at construction.
     */
    @JvmField
    val callback: OnItemClickListener? = container

    /**
     * While null, a long press starts nothing but is still consumed.
     */
    @JvmField
    var dragHandler: FunItemTouchCallback? = null

    override fun getItemCount() = container.funItems.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntranceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fun_entrance, parent, false)
        // Listeners are set once per holder, not per bind, so the position is read at tap time;
        // NO_POSITION (-1) while an item is being removed is skipped.
        return EntranceViewHolder(this, view).also { holder ->
            view.setOnClickListener { v ->
                holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { ItemClickListener(this, it, 3).onClick(v) }
            }
            view.setOnLongClickListener {
                dragHandler?.run { itemTouchHelper.startDrag(holder) }
                // Returning true consumes the long press, so no click follows it.
                true
            }
            // entranceOption is nullable, so a layout without that view gets no drag handle.
            holder.entranceOption?.setOnTouchListener(ItemTouchListener(this, holder))
        }
    }

    override fun onBindViewHolder(holder: EntranceViewHolder, position: Int) {
        val item = container.funItems[position]
        // The theme is read on every bind, so rebinding picks up a new theme's text colour.
        val theme = ThemeManager.current()
        holder.entranceImage.setImageResource(item.iconRes)
        holder.entranceName.text = item.label
        holder.entranceName.setTextColor(theme.keyTextColor)
    }
}
