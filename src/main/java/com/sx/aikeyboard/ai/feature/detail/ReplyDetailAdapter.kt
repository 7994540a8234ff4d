/*
 * Lists candidate replies for the detail page. The selected row gets its own background, and the
 * other rows get a background picked by item index. Taps are passed to the owning
 * ReplyHelpFeature, which updates the selection flags and rebinds the list.
 */
package com.sx.aikeyboard.ai.feature.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sx.business.domain.model.ai.ReplyDetailItem
import com.sx.ime.R

class ReplyDetailAdapter(
    @JvmField val items: MutableList<ReplyDetailItem>,
    val listener: ReplyHelpFeature
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Background drawables cycled by item index for unselected items
    val colors = lazy { arrayOf(R.drawable.bg_ai_reply_detail_item1, R.drawable.bg_ai_reply_detail_item2, R.drawable.bg_ai_reply_detail_item3) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_ai_reply_detail, null)
        return ReplyDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReplyDetailViewHolder
        val item = items[position]
        val content = item.content
        holder.contentView.text = content
        holder.contentView.isSelected = item.selected
        // Unselected rows cycle through three drawables by the item's own index field, not by the
        // adapter position. For example, index 4 gives 4 % 3 = 1, the second drawable.
        val bgId = if (item.selected) R.drawable.bg_shape_ai_reply_detail_item_selected
        else (colors.value as Array<Int>)[item.index % (colors.value as Array<Int>).size]
        holder.rootView.setBackgroundResource(bgId)
        holder.rootView.setOnClickListener { listener.clickReply(item) }
        // This runs on every bind and replaces the touch listener on a recycled row view.
        listener.setTouchListeners(
            holder.rootView
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
