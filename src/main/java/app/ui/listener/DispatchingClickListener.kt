package app.ui.listener

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.sx.aikeyboard.ai.feature.detail.ReplyHelpFeature
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainView
import com.sx.aikeyboard.ai.feature.main.topic.FetchTopicsLambda
import com.sx.aikeyboard.ai.feature.type.LoadReplyTypeContinuation
import com.sx.aikeyboard.ai.feature.type.ReplyHelpTypePanel
import com.sx.aikeyboard.keyboard.container.BaseContainer
import com.sx.aikeyboard.libs.recyclerview.RecyclerClickHolder
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.android.base.ktx.setVisible
import com.sx.business.domain.model.ai.ReplyDetailItem
import com.sx.business.domain.model.ai.ReplyType
import com.sx.ime.databinding.AiTopicMainBinding
import com.sx.ime.databinding.TypeLayoutBinding
import kotlinx.coroutines.launch

/**
 * Serves several click targets. type picks the branch and decides what target and extra must be
 * cast to. A mismatched pairing throws ClassCastException when the click happens.
 */
class DispatchingClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val feature = target as ReplyHelpFeature
                val adapter = feature.adapter
                val item = extra as ReplyDetailItem
                if (adapter != null) {
                    val index = item.index
                    val items = adapter.items
                    val size = items.size
                    // Only the clicked item ends up selected, matched by its stored index. The
                    // whole list is then redrawn because any row may have changed.
                    for (i in 0 until size) {
                        items[i].isSelected = i == index
                    }
                    adapter.notifyDataSetChanged()
                }
                // Keep the character before the cursor, clear the surrounding text and insert the reply
                val service = feature.keyboardService
                val text = service.inputConnection.getTextBeforeCursor(1).toString()
                // Text is cleared only when something precedes the cursor. On an empty field the
                // reply is simply inserted.
                if (text.length > 0) {
                    service.lastTextBeforeCursor = text
                    service.inputConnection.deleteSurroundingText(1000)
                }
                service.commitText(item.content)
            }
            1 -> {
                val topic = extra as String
                val view = target as AITopicMainView
                // The topic is recorded before the fetch starts. The fetch runs in the view
                // model's scope, so it is cancelled together with the view model.
                view.currentTopic = topic
                val viewModel = view.viewModel
                viewModel.viewModelScope.launch(block = FetchTopicsLambda(viewModel, topic, null))
                (view.binding as AiTopicMainBinding).loadingView.visibility = View.VISIBLE
            }
            2 -> {
                val panel = target as ReplyHelpTypePanel
                (panel.binding as TypeLayoutBinding).loadingView.setVisible(true)
                val replyType = extra as ReplyType
                panel.replyType = replyType
                val viewModel = panel.viewModel
                // The loading view is shown and the type stored before the load is launched.
                viewModel.viewModelScope.launch(block = LoadReplyTypeContinuation(viewModel, replyType, null))
            }
            3 -> (target as BaseContainer).removeView(extra as View)
            // The position is read at click time, so it matches the adapter even after items have
            // moved.
            4 -> (target as RecyclerClickHolder).listener.onItemClick((extra as RecyclerView.ViewHolder).absoluteAdapterPosition, view)
        }
    }
}
