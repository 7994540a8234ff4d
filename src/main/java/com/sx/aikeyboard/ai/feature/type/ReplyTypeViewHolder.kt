/*
 * Finds the tag, subtitle, level and root views once per row, so the adapter can rebind without
 * repeated lookups.
 */
package com.sx.aikeyboard.ai.feature.type

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sx.ime.R

class ReplyTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tagView: TextView = itemView.findViewById(R.id.tv_tag)
    val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
    val levelView: TextView = itemView.findViewById(R.id.tv_level)
    val rootView: View = itemView.findViewById(R.id.cl_root)
}
