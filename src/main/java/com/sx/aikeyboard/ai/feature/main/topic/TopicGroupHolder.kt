package com.sx.aikeyboard.ai.feature.main.topic

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sx.ime.R

/** One topic group row: its name and, below it, the chips of its topics. */
class TopicGroupHolder(val groupAdapter: TopicGroupAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.tv_group_name)
}
