/*
 * Caches the content text view and the clickable root of one reply row. A null view throws during
 * construction.
 */
package com.sx.aikeyboard.ai.feature.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sx.ime.R

class ReplyDetailViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
    val contentView: TextView = view!!.findViewById<TextView>(R.id.tv_content)
    val rootView: View = itemView.findViewById(R.id.rl_root)
}
