package callback

import android.view.View
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyHelpView
import com.sx.aikeyboard.ai.feature.type.ReplyHelpTypePanel
import com.sx.aikeyboard.ai.feature.type.ReplyTypeAdapter
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.business.domain.model.ai.ReplyType

/**
 * The reply directions for the pasted message: the loading overlay goes, and unless the list is
 * empty the type page gets the message and the directions and is shown.
 */
class ReplyCallback(private val view: AIReplyHelpView) : (List<ReplyType>?) -> Unit {
    override fun invoke(list: List<ReplyType>?) {
        view.binding.frameLayout.visibility = View.GONE
        if (list.isNullOrEmpty()) return
        val dispatcher = view.dispatcher
        val typeFeature = dispatcher.features[1] as ReplyHelpTypePanel
        typeFeature.text = view.binding.secondLabel.text.toString()
        typeFeature.helpType = AiReplyMode.AI_REPLY_HELP
        typeFeature.binding.recyclerView.adapter = ReplyTypeAdapter(list, typeFeature)
        dispatcher.selectFeature(1)
    }
}
