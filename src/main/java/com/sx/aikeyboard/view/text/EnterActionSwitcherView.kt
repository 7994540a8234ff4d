/*
 * Enter-key view that inflates its own layout. From the editor's imeOptions it shows a text label
 * for search, go, send or next actions, and the enter icon for any other action. It changes only
 * when updateActionUi is called.
 */
package com.sx.aikeyboard.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sx.ime.R

class EnterActionSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val actionText: TextView
    val actionIcon: ImageView

    init {
        // attachToRoot true adds the inflated children to this view, which is why the lookups
        // below must come after inflation.
        LayoutInflater.from(context).inflate(R.layout.view_enter_action_switcher, this, true)
        actionText = findViewById(R.id.tv_enter)
        actionIcon = findViewById(R.id.iv_enter)
    }

    fun updateActionUi(editorInfo: EditorInfo?) {
        // The mask drops flag bits so only the action id is compared, e.g. SEARCH combined with
        // IME_FLAG_NO_EXTRACT_UI still matches the search case; a null editorInfo counts as 0 and
        // falls to the icon.
        val actionId = (editorInfo?.imeOptions ?: 0) and EditorInfo.IME_MASK_ACTION
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                actionText.text = "搜索"
                actionText.visibility = View.VISIBLE
                actionIcon.visibility = View.GONE
            }
            EditorInfo.IME_ACTION_GO -> {
                actionText.text = "前往"
                actionText.visibility = View.VISIBLE
                actionIcon.visibility = View.GONE
            }
            EditorInfo.IME_ACTION_SEND -> {
                actionText.text = "发送"
                actionText.visibility = View.VISIBLE
                actionIcon.visibility = View.GONE
            }
            EditorInfo.IME_ACTION_NEXT -> {
                actionText.text = "下一个"
                actionText.visibility = View.VISIBLE
                actionIcon.visibility = View.GONE
            }
            else -> {
                // Reached for DONE, NONE, PREVIOUS and unspecified actions; the earlier label text
                // stays in place and is only hidden.
                actionIcon.setImageResource(R.drawable.sdk_skb_key_enter_icon)
                actionIcon.visibility = View.VISIBLE
                actionText.visibility = View.GONE
            }
        }
    }
}
