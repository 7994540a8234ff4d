/*
 * Detail page that shows the original text, a title for the chosen reply type, and a list of
 * candidate replies. showContent fills the page and builds a new adapter. clickReply marks the
 * chosen row and writes its content into the editor through the keyboard service. The clear,
 * delete, confirm and back controls all go through ReplyClickListener with codes 0 to 3.
 */
package com.sx.aikeyboard.ai.feature.detail

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.listener.NoOpClickListener
import app.ui.listener.ReplyClickListener
import com.sx.aikeyboard.ai.feature.BaseFeature
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.android.base.ktx.setVisible
import com.sx.business.domain.model.ai.ReplyDetailItem
import com.sx.business.domain.model.ai.ReplyType
import com.sx.ime.databinding.AiReplyHelpDetailBinding

class ReplyHelpFeature(context: Context, inputView: KeyboardService) :
    BaseFeature(context, inputView) {

    @JvmField var adapter: ReplyDetailAdapter? = null

    /**
     * The dispatcher sets this at build time, and each showContent call replaces it. Only
     * AI_REPLY_HELP shows the original-text row.
     */
    var mode: AiReplyMode? = null

    override fun onBindingReady(binding: ViewBinding?) {
        val detailBinding = binding as AiReplyHelpDetailBinding
        val editorInfo = inputView.editorInfo
        detailBinding.tvConfirm.updateActionUi(editorInfo)
    }

    override fun bindViews(binding: ViewBinding?) {
        val detailBinding = binding as AiReplyHelpDetailBinding
        // A long original line can be dragged sideways instead of wrapping.
        detailBinding.tvOriginal.setHorizontallyScrolling(true)
        detailBinding.tvOriginal.movementMethod = ScrollingMovementMethod.getInstance()
        val tvClear = detailBinding.tvClear
        val tvConfirm = detailBinding.tvConfirm
        val ivDel = detailBinding.ivDel
        setTouchListeners(binding.tvClear, binding.tvConfirm, binding.ivDel)
        // Setting a listener makes the root clickable, so taps on empty space stop here and do not
        // reach views underneath.
        detailBinding.root.setOnClickListener(NoOpClickListener())
        tvClear.setOnClickListener(ReplyClickListener(this, 0))
        ivDel.setOnClickListener(ReplyClickListener(this, 1))
        tvConfirm.setOnClickListener(ReplyClickListener(this, 2))
        detailBinding.ivBack.setOnClickListener(
            ReplyClickListener(
                this, 3
            )
        )
    }

    override fun createBinding(): ViewBinding {
        return AiReplyHelpDetailBinding.inflate(
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, null, false
        )
    }

    fun showContent(text: String, type: ReplyType, data: MutableList<ReplyDetailItem>, mode: AiReplyMode?) {
        this.mode = mode
        // bindViews must have run through the dispatcher first, because mViewBinding is lateinit.
        val detailBinding = mViewBinding as AiReplyHelpDetailBinding
        detailBinding.tvTitle.text = type.title
        detailBinding.tvOriginal.text = text
        detailBinding.llOriginal.setVisible(mode == AiReplyMode.AI_REPLY_HELP)
        adapter = ReplyDetailAdapter(data, this)
        detailBinding.recyclerView.adapter = adapter
    }

    // A tapped reply replaces the editor's text.
    fun clickReply(item: ReplyDetailItem) {
        val feature = this
        val adapter = feature.adapter
        if (adapter != null) {
            val index = item.index
            val items = adapter.items
            val size = items.size
            // Only the row whose position equals item.index is marked selected.
            for (i in 0 until size) {
                items[i].selected = i == index
            }
            adapter.notifyDataSetChanged()
        }
        // Keep the character before the cursor, clear the surrounding text and insert the reply
        val service = feature.inputView
        val text = service.inputConnection!!.getTextBeforeCursor(1, 0).toString()
        // If the field is empty before the cursor, nothing is saved or deleted and the reply is
        // simply inserted. Otherwise up to 1000 characters are removed on each side.
        if (text.length > 0) {
            service.lastTextBeforeCursor = text
            service.inputConnection!!.deleteSurroundingText(1000, 1000)
        }
        service.commitText(item.content)
    }
}
