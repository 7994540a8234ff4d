/*
 * For kind 0, first must be the array of tab views, second the clicked tab and third the
 * AiModeTabs that owns them. Any other kind does nothing.
 */
package ui.popups

import android.view.View
import android.widget.TextView
import com.sx.aikeyboard.ai.AiModeTabs
import com.sx.aikeyboard.prefs.behavior.AiReplyMode

/**
 * Kind 0 makes the clicked tab the only selected one and commits its reply mode. (The flower
 * typeface menu of the other kind is left out until its typefaces and menu exist.)
 */
class PopupClickHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Every tab is cleared first so that only one stays selected. A null entry in the
                // array throws at the !!.
                for (textView in first as Array<TextView?>) {
                    textView!!.isSelected = false
                }
                val selected = second as TextView
                selected.isSelected = true
                val tabs = third as AiModeTabs
                // The clicked view is compared with each binding field in turn. A view that
                // matches none of the five still ends up selected but commits no mode.
                if (selected == tabs.binding.tvReplyHelp) {
                    // A null selector keeps the selection change but commits nothing.
                    tabs.selector?.commitCandidate(AiReplyMode.AI_REPLY_HELP)
                } else {
                    val binding = tabs.binding
                    if (selected == binding.tvTopic) {
                        tabs.selector?.commitCandidate(AiReplyMode.AI_TOPIC)
                    } else if (selected == binding.tvBetterHelp) {
                        tabs.selector?.commitCandidate(AiReplyMode.AI_BETTER_HELP)
                    } else if (selected == binding.tvHaveFun) {
                        tabs.selector?.commitCandidate(AiReplyMode.AI_HAVE_FUN)
                    } else if (selected == binding.tvKeyboard) {
                        tabs.selector?.commitCandidate(AiReplyMode.KEYBOARD)
                    }
                }
            }
        }
    }
}
