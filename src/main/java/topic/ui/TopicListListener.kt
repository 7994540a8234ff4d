/*
 * Handles a loaded list for the topic screen, hiding the loading view first on every path. The
 * topic path always installs an adapter, while the other path changes pages only when results
 * exist.
 */
package topic.ui

import android.view.View
import com.sx.aikeyboard.ai.dispatchers.TopicDispatcher
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainView
import com.sx.aikeyboard.ai.feature.main.topic.TopicGroupAdapter
import com.sx.aikeyboard.ai.feature.type.ReplyTypeAdapter
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.business.domain.model.ai.ReplyType
import com.sx.business.domain.model.ai.Topic

// Mode 0 fills the topic list; any other mode opens the type page with the loaded results
class TopicListListener(private  val fragment: AITopicMainView,private val mode:Int) : Function1<List<Any>?,Unit> {
    override fun invoke(list: List<Any>?) {
        when(mode){
            0->{
                fragment.binding.loadingView.visibility=View.GONE
                // A null list becomes an empty adapter; its elements are treated as Topic, so the
                // list must hold topics.
                fragment.binding.topicList.adapter=TopicGroupAdapter(list.orEmpty() as List<Topic>,fragment)
            }
            else->{
                fragment.binding.loadingView.visibility=View.GONE
                // A null or empty result only hides the loading view and leaves the current page
                // shown.
                if (!list.isNullOrEmpty()) {
                    val topicDispatcher= TopicDispatcher
                    val topic = fragment.topic
                    // Throws NullPointerException if the dispatcher has no type feature yet.
                    val typeFeature = topicDispatcher.typeFeature!!
                    typeFeature.text=topic
                    typeFeature.helpType = AiReplyMode.AI_TOPIC
                    typeFeature.binding.recyclerView.adapter = ReplyTypeAdapter(list as List<ReplyType>,typeFeature )
                    // Switches to feature 1 only after its text, help type and adapter are set.
                    topicDispatcher.selectFeature(1)
                }
            }
        }

    }
}
