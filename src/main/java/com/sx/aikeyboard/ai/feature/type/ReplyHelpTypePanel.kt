package com.sx.aikeyboard.ai.feature.type

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.sx.aikeyboard.ai.feature.BaseFeature
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.business.domain.model.ai.ReplyType
import com.sx.business.domain.usecase.AIChatUseCase
import com.sx.ime.databinding.TypeLayoutBinding

class ReplyHelpTypePanel(context: Context?, service: KeyboardService?) :
    BaseFeature<TypeLayoutBinding>(context, service) {

    /**
     * Set this before bindViews runs, because it picks the title text once. Modes other than the
     * two listed get an empty title.
     */
    var helpType = AiReplyMode.AI_REPLY_HELP
    private val viewModel by lazy { AIReplyTypeViewModel(injectProvider().get(AIChatUseCase::class.java)) }

    var replyType: ReplyType? = null

    var text: String? = null

    override fun createBinding(): TypeLayoutBinding {
        // The inflater is null when context is null, and the !! then throws.
        val inflater = context?.let { it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater }
        return TypeLayoutBinding.inflate(inflater!!, null, false)
    }

    override fun bindViews(binding: TypeLayoutBinding) {
        binding.titleView.text = when (helpType) {
            AiReplyMode.AI_REPLY_HELP -> "选择你认为合适的回复方向"
            AiReplyMode.AI_REPLY_GD -> "选择你认为合适的风格"
            else -> ""
        }

        // Every posted result, null included, either rebuilds the list or shows the loading
        // layout.
        viewModel.resultLiveData.observeForever(Observer(::initRecyclerViews))

        // The empty handlers make the panel and the loading overlay clickable, so taps stop here
        // and do not reach the views beneath.
        binding.root.setOnClickListener {}
        binding.loadingLayout.setOnClickListener {}

        binding.backButton.setOnClickListener { showLeft() }
    }

    private fun initRecyclerViews(types: List<ReplyType>?) {
        types?.let { binding.recyclerView.adapter = ReplyTypeAdapter(it, this@ReplyHelpTypePanel) }
        // A null list leaves the previous adapter in place and only shows the loading layout.
        binding.loadingLayout.visibility = if (types == null) View.VISIBLE else View.GONE
    }
}
