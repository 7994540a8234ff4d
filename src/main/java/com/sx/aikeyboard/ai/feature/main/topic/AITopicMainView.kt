/*
 * Shows topic groups and, once a topic is tapped, the reply types for that topic, with both loaded
 * through AITopicMainViewModel. bindViews registers two forever-observers that pass each posted
 * list to TopicListListener. It then starts the group fetch in the view model's scope and shows
 * the frame overlay. clickTopic is called from TopicChildAdapter rows; it records the topic,
 * starts FetchTopicsLambda for it and shows the loading view.
 */
package com.sx.aikeyboard.ai.feature.main.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.sx.aikeyboard.ai.feature.BaseFeature
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.ime.databinding.AiTopicMainBinding
import kotlinx.coroutines.launch
import app.ui.listener.NoOpClickListener
import topic.ui.TopicListListener
import app.decoder.DispatchingTask

class AITopicMainView(context: Context, inputView: KeyboardService) : BaseFeature(context, inputView) {

    /**
     * Last topic passed to clickTopic; it stays empty until a topic is tapped.
     */
    var topic: String = ""

    /**
     * Created on first read from the DispatchingTask result; the cast throws if that result is
     * another type.
     */
    val viewModel: AITopicMainViewModel by lazy { DispatchingTask(this, 8)() as AITopicMainViewModel }

    val binding get() = mViewBinding as AiTopicMainBinding

    override fun createBinding(): ViewBinding {
        return AiTopicMainBinding.inflate(context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    override fun bindViews(binding: ViewBinding?) {
        binding as AiTopicMainBinding
        // Swallows clicks on the loading overlay
        binding.frameLayout.setOnClickListener(NoOpClickListener())
        viewModel.groupsResult.observeForever(TopicObserverAdapter(TopicListListener(this, 0)))
        viewModel.topicsResult.observeForever(TopicObserverAdapter(TopicListListener(this , 1)))
        viewModel.run {
            viewModelScope.launch {
                FetchTopicGroupsLambda(this@run).fetch()
            }
        }
        (this.binding as AiTopicMainBinding).frameLayout.visibility = View.VISIBLE
    }

    // A tapped topic loads its reply directions.
    fun clickTopic(topic: String) {
        val view = this
        view.topic = topic
        val viewModel = view.viewModel
        viewModel.viewModelScope.launch { FetchTopicsLambda(viewModel, topic).fetch() }
        (view.binding as AiTopicMainBinding).loadingView.visibility = View.VISIBLE
    }

}
