package com.sx.aikeyboard.ai

import android.content.Context
import android.view.LayoutInflater
import com.sx.aikeyboard.view.CandidateSelector
import com.sx.ime.databinding.AiModeTabsBinding
import ui.popups.PopupClickHandler

/**
 * The AI tabs of the candidates bar: a tapped tab becomes the selected one and its mode goes to
 * the selector (PopupClickHandler kind 0). The keyboard tab is selected at first.
 */
class AiModeTabs(context: Context, @JvmField var selector: CandidateSelector?) {
    val binding = AiModeTabsBinding.inflate(LayoutInflater.from(context))

    init {
        val tabs = arrayOf(binding.tvReplyHelp, binding.tvTopic, binding.tvBetterHelp, binding.tvHaveFun, binding.tvKeyboard)
        tabs.forEach { it.setOnClickListener(PopupClickHandler(tabs, it, this, 0)) }
        binding.tvKeyboard.isSelected = true
    }
}
