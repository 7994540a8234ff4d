/*
 * Lists topic groups, with each row showing its group name and a nested RecyclerView of that
 * group's topic strings, driven by TopicChildAdapter. The AITopicMainView listener is passed down
 * through the holder so that child rows can call clickTopic.
 */
package com.sx.aikeyboard.ai.feature.main.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.sx.business.domain.model.ai.Topic
import com.sx.ime.R

class TopicGroupAdapter(private val data: List<Topic>, internal val listener: AITopicMainView) : RecyclerView.Adapter<ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as TopicGroupHolder
        data[position].also { topic ->
            val groupName = topic.groupName
            holder.label.text = groupName
            val topics = topic.topics
            // Every bind gives the nested list a new FlexboxLayoutManager in row direction and a
            // new child adapter. This replaces whatever a recycled holder showed for its previous
            // group.
            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).also { recyclerView ->
                FlexboxLayoutManager(recyclerView.context).also {
                    it.flexDirection = FlexDirection.ROW
                }.also { layoutManager ->
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = TopicChildAdapter(holder.groupAdapter, topics)
                }

            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_topic_main, parent, false)
        // Passing this adapter lets child rows reach the listener through the holder.
        return TopicGroupHolder(this, view)
    }
}
