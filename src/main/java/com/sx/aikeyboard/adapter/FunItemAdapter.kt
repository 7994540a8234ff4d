package com.sx.aikeyboard.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.ime.R

/**
 * The function grid's items: icon and name; a tap picks the item, a long press starts dragging it
 * (drag).
 */
class FunItemAdapter(
    private val container: FunItemsContainer,
    private val drag: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<EntranceViewHolder>() {
    @JvmField
    var itemBackground: Drawable? = null

    override fun getItemCount() = container.funItems.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntranceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fun_entrance, parent, false)
        return EntranceViewHolder(this, view).also { holder ->
            view.setOnClickListener { v ->
                holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { container.onItemClick(it, v) }
            }
            view.setOnLongClickListener {
                drag(holder)
                true
            }
        }
    }

    override fun onBindViewHolder(holder: EntranceViewHolder, position: Int) {
        val item = container.funItems[position]
        val theme = ThemeManager.current()
        holder.entranceImage.setImageResource(item.position)
        holder.entranceName.text = item.label
        holder.entranceName.setTextColor(theme.keyTextColor)
    }
}
