/*
 * Lists the topic strings of one group as rows. Each row shows its text and, when tapped, calls
 * clickTopic on the AITopicMainView reached through the holder's group adapter.
 */
package com.sx.aikeyboard.ai.feature.main.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.sx.ime.R

class TopicChildAdapter(private val groupAdapter: TopicGroupAdapter, private val topics: List<String>) : RecyclerView.Adapter<ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as TopicChildHolder
        topics[position].also { topic ->
            holder.label.text = topic
            // Listeners are set on every bind because a recycled holder keeps those of its
            // previous row; the click lambda captures this position's topic.
            holder.groupAdapter.listener.also { listener ->
                holder.itemView.also { itemView ->
                    itemView.setOnClickListener { listener.clickTopic(topic) }
                    listener.setTouchListeners(itemView)
                }
            }
        }
    }

    override fun getItemCount(): Int = topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_topic_child, parent, false)
        return TopicChildHolder(groupAdapter, view)
    }
}
