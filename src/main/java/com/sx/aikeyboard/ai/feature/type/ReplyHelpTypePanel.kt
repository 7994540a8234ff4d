/*
 * A keyboard panel that lists reply directions or styles and sends the replies for a tapped one to
 * the detail feature. The observers added in bindViews drive it: resultLiveData fills the recycler
 * view through ReplyTypeAdapter, a tap calls clickReplyType, and loadReplyType posts to
 * detailLiveData. That post reaches showReplies, which passes the replies on and switches
 * features. replyType is set on tap and text is read when replies arrive, so both must be in place
 * before a reply list lands.
 */
package com.sx.aikeyboard.ai.feature.type

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.sx.aikeyboard.ai.feature.BaseFeature
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.aikeyboard.ai.feature.detail.ReplyHelpFeature
import com.sx.android.base.ktx.setVisible
import com.sx.business.domain.model.ai.ReplyDetailItem
import com.sx.business.domain.model.ai.ReplyType
import androidx.viewbinding.ViewBinding
import app.decoder.DispatchingTask
import com.sx.ime.databinding.TypeLayoutBinding

class ReplyHelpTypePanel(context: Context, service: KeyboardService) :
    BaseFeature(context, service) {

    var helpType = AiReplyMode.AI_REPLY_HELP
    /**
     * Built lazily on first access; the object returned by DispatchingTask is cast, so any other
     * type throws ClassCastException.
     */
    val viewModel by lazy { DispatchingTask(this, 9)() as AIReplyTypeViewModel }

    val binding get() = mViewBinding as TypeLayoutBinding

    /**
     * Set by clickReplyType and read with !! in showReplies, so a reply list arriving before any
     * tap would throw.
     */
    var replyType: ReplyType? = null

    /**
     * Passed to the detail page; null is sent as an empty string.
     */
    var text: String? = null

    override fun createBinding(): TypeLayoutBinding {
        val inflater = context?.let { it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater }
        // A null context makes the !! throw NullPointerException.
        return TypeLayoutBinding.inflate(inflater!!, null, false)
    }

    override fun bindViews(binding: ViewBinding?) {
        binding as TypeLayoutBinding
        // helpType is read only here, so it must be set before binding to affect the title; modes
        // other than the two listed get an empty title.
        binding.titleView.text = when (helpType) {
            AiReplyMode.AI_REPLY_HELP -> "选择你认为合适的回复方向"
            AiReplyMode.AI_REPLY_GD -> "选择你认为合适的风格"
            else -> ""
        }

        // Both observers stay registered with no lifecycle owner, so they receive every later post
        // to either stream.
        viewModel.resultLiveData.observeForever(Observer(::initRecyclerViews))
        viewModel.detailLiveData.observeForever(Observer(::showReplies))

        // Empty click listeners make these views consume taps, so touches do not fall through to
        // views beneath the panel or the loading overlay.
        binding.root.setOnClickListener {}
        binding.loadingLayout.setOnClickListener {}

        binding.backButton.setOnClickListener { showLeft() }
    }

    private fun initRecyclerViews(types: List<ReplyType>?) {
        types?.let { binding.recyclerView.adapter = ReplyTypeAdapter(it, this@ReplyHelpTypePanel) }
        // A null list shows the overlay and leaves any earlier adapter in place; an empty list
        // hides the overlay and shows no rows.
        binding.loadingLayout.visibility = if (types == null) View.VISIBLE else View.GONE
    }

    // A tapped direction loads its replies.
    fun clickReplyType(replyType: ReplyType) {
        val panel = this
        // The overlay stays up until showReplies hides it when the replies are posted.
        panel.binding.loadingLayout.setVisible(true)
        panel.replyType = replyType
        val viewModel = panel.viewModel
        loadReplyType(viewModel, replyType)
    }

    // The replies open on the detail page; none leave this page in place.
    private fun showReplies(replies: List<ReplyDetailItem>) {
        binding.loadingLayout.visibility = View.GONE
        if (replies.isEmpty()) return
        (dispatcher.features[2] as ReplyHelpFeature).showContent(text ?: "", replyType!!, replies.toMutableList(), helpType)
        // The feature at index 2 is cast to ReplyHelpFeature and given its content before it is
        // selected; any other type there throws ClassCastException.
        dispatcher.selectFeature(2)
    }
}
