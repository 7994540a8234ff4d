/*
 * Binds each ReplyType to a row with title, subtitle, a star per level and one of three tag
 * backgrounds, and sends taps to the panel's clickReplyType.
 */
package com.sx.aikeyboard.ai.feature.type

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sx.business.domain.model.ai.ReplyType
import com.sx.ime.R

internal class ReplyTypeAdapter(
    private val items: List<ReplyType>,
    private val listener: ReplyHelpTypePanel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReplyTypeViewHolder
        val item = items[position]
        viewHolder.tagView.text = item.title
        viewHolder.subtitleView.text = item.subtitle
        // Level 3 gives three stars and 0 gives none; a negative level makes repeat throw
        // IllegalArgumentException.
        viewHolder.levelView.text = "⭐️".repeat(item.level)
        // Backgrounds cycle by index, for example 4 % 3 = 1 selects tag_icon2; a negative index
        // gives a negative remainder and throws.
        viewHolder.tagView.setBackgroundResource(backgroundIcons[item.index % backgroundIcons.size])
        viewHolder.rootView.setOnClickListener {
            listener.clickReplyType(item)
        }
        // Listeners are set again on every bind, so a recycled row always acts on its current
        // item.
        listener.setTouchListeners(viewHolder.rootView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With no parent given, the row's XML layout parameters are not applied.
        val itemView = View.inflate(parent.context, R.layout.item_ai_reply_type, null)
        return ReplyTypeViewHolder(itemView)
    }

    private val backgroundIcons by lazy {
        arrayOf(R.drawable.tag_icon1, R.drawable.tag_icon2, R.drawable.tag_icon3)
    }
}
