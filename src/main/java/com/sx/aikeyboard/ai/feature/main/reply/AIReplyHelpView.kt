/*
 * Reply-help panel of the keyboard: it inflates EnterActionPanelBinding, updates the enter-action
 * switcher from the current editor's info once the binding is ready, and wires up the panel's
 * clickable views. Reply lists posted into the view model's replyResult reach ReplyCallback
 * through an observer registered forever. Clicks go to ReplyBindingClickListener or
 * ReplyClickListener, and the frame overlay absorbs its own clicks.
 */
package com.sx.aikeyboard.ai.feature.main.reply

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import callback.ReplyCallback
import ui.reply.click.ReplyActionClickListener as ReplyBindingClickListener
import app.ui.listener.ReplyClickListener
import app.decoder.DispatchingTask
import com.sx.aikeyboard.ai.feature.BaseFeature
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.ime.databinding.EnterActionPanelBinding
import app.ui.listener.NoOpClickListener

class AIReplyHelpView(context: Context, inputView: KeyboardService) : BaseFeature(context, inputView) {

    /**
     * Created on first read from the DispatchingTask result; the cast throws if that result is
     * another type.
     */
    val viewModel: AIReplyMainViewModel by lazy { DispatchingTask(this, 7)() as AIReplyMainViewModel }

    val binding get() = mViewBinding as EnterActionPanelBinding

    override fun createBinding(): ViewBinding {
        return EnterActionPanelBinding.inflate(context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    override fun onBindingReady(binding: ViewBinding?) {
        binding as EnterActionPanelBinding
        val editorInfo = inputView.editorInfo
        binding.enterActionSwitcher.updateActionUi(editorInfo)
    }

    override fun bindViews(binding: ViewBinding?) {
        binding as EnterActionPanelBinding

        // observeForever has no lifecycle owner, so this observer stays registered until it is
        // removed.
        viewModel.replyResult.observeForever(ReplyObserverAdapter(ReplyCallback(this)))

        setTouchListeners(
            binding.titleText,
            binding.enterActionSwitcher,
            binding.iconImage,
            binding.thirdLabel,
            binding.firstLabel,
        )
        // The three labels share one listener class, told apart by its last argument.
        binding.titleText.setOnClickListener(ReplyBindingClickListener(this, binding, 0))
        binding.thirdLabel.setOnClickListener(ReplyBindingClickListener(this, binding, 1))
        binding.firstLabel.setOnClickListener(ReplyBindingClickListener(this, binding, 2))
        // Swallows clicks on the loading overlay
        binding.frameLayout.setOnClickListener(NoOpClickListener())
        binding.iconImage.setOnClickListener(ReplyClickListener(this, 1))
        binding.enterActionSwitcher.setOnClickListener(ReplyClickListener(this, 2))
    }

}
