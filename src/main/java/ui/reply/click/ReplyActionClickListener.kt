/*
 * Handles the three buttons of the reply action panel, chosen by the action number. Action 0
 * clears the input, action 1 fills it from the clipboard, and any other action starts reply
 * generation from it. After actions 0 and 1, the fragment's labels are refreshed from the
 * fragment's own second label.
 */
package ui.reply.click

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyHelpView
import com.sx.aikeyboard.ai.feature.main.reply.GenerateReplyLambda
import com.sx.android.base.ktx.setVisible
import com.sx.ime.databinding.EnterActionPanelBinding
import kotlinx.coroutines.launch

class ReplyActionClickListener(private val replyFragment: AIReplyHelpView,private  val binding: EnterActionPanelBinding, private val action:Int) : View.OnClickListener{

    override fun onClick(view: View?) {
        when(action){
            0->{
                binding.frameLayout.isVisible = false
                binding.secondLabel.text =""
                // The third label shows only while the fragment's second label is empty, and the
                // first label is selected exactly when it has text.
                replyFragment.binding.thirdLabel.setVisible(replyFragment.binding.secondLabel.text.isNullOrEmpty())
                replyFragment.binding.firstLabel.isSelected = !replyFragment.binding.secondLabel.text.isNullOrEmpty()
            }
            1->{
                val context: Context? = replyFragment.context
                // Null when there is no context, no clipboard service, no clip or a clip with zero
                // items; otherwise the first item's text, coerced so non-text items still give a
                // string.
                binding.secondLabel.text = context?.let {
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clipData = clipboard?.primaryClip
                    clipData?.let {
                            if (it.itemCount > 0) {
                                it.getItemAt(0).coerceToText(context).toString()
                            } else {
                                null
                            }
                        }
                }

                replyFragment.binding.thirdLabel.setVisible(replyFragment.binding.secondLabel.text.isNullOrEmpty())
                replyFragment.binding.firstLabel.isSelected = !replyFragment.binding.secondLabel.text.isNullOrEmpty()
            }
            else->{
                val view = binding.frameLayout
                // While the frame is visible, clicks are ignored until it is hidden again, as
                // action 0 does.
                if (!view.isVisible) {
                    val input = binding.secondLabel.text.toString()
                    // Empty input returns before the frame is shown, so nothing starts.
                    if (input.isEmpty()) {
                        return
                    }
                    // Showing the frame before launching makes a second click hit the guard above.
                    view.isVisible = true
                    binding.firstLabel.isSelected = false
                    val viewModel = replyFragment.viewModel
                    viewModel.viewModelScope.launch {
                        GenerateReplyLambda(viewModel, input).generate()
                    }
                }
            }
        }
    }

}
