package com.sx.aikeyboard.ai.feature.main.topic

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sx.ime.R

/** One topic chip; its clicks go to the group adapter's listener. */
class TopicChildHolder(val groupAdapter: TopicGroupAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.tv_topic)
}
