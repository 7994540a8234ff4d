package com.sx.aikeyboard.keyboard.container

import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.handlers.ClipItemMenuHandler
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.ClipboardEntry
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.libs.recyclerview.SwipeRecyclerView
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.aikeyboard.prefs.behavior.BehaviorType
import com.sx.ime.R

/**
 * The clipboard history or the saved phrases (currentType ClipBoard or Phrases) in a swipe list:
 * a tap commits the text, the swipe menu pins/deletes a clip or edits/deletes a phrase
 * (ClipItemMenuHandler).
 */
class ClipboardContainer(context: Context, inputView: KeyboardService) : BaseContainer(context, inputView) {
    var currentType = AiReplyMode.ClipBoard

    val recyclerView = SwipeRecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    val inputHandler = InputHandler()

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setMode(mode: AiReplyMode) = loadList(mode)

    fun loadList(mode: AiReplyMode) {
        currentType = mode
        val items = ArrayList(
            if (mode == AiReplyMode.ClipBoard) {
                recordClip(context)
                DataBaseKT.database.clipboardDao().getAll()
            } else {
                DataBaseKT.database.phraseDao().getAll().map { ClipboardEntry(it.content) }
            }
        )
        val handler = ClipItemMenuHandler(this, items)
        recyclerView.setSwipeMenuCreator(handler)
        recyclerView.setOnItemClickListener(handler)
        recyclerView.setOnItemMenuClickListener(handler)
        recyclerView.adapter = ClipAdapter(items)
    }

    companion object {
        /** While the keyboard runs, each copied text joins the history. */
        fun watchClips(context: Context) {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .addPrimaryClipChangedListener { recordClip(context) }
        }

        /** The text copied last joins the history, unless it is already there. */
        fun recordClip(context: Context) {
            val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip ?: return
            if (clip.itemCount == 0) return
            val text = clip.getItemAt(0).coerceToText(context).toString()
            val dao = DataBaseKT.database.clipboardDao()
            if (text.isNotBlank() && dao.getAll().none { it.content == text }) dao.insert(ClipboardEntry(text))
        }
    }

    /** What a list item hands on: its text to the editor. */
    inner class InputHandler {
        fun dispatch(action: Pair<BehaviorType, String>) {
            if (action.first == BehaviorType.Text) inputView.commitText(action.second)
        }

        fun switchPanel(mode: AiReplyMode, extra: String) {
            currentType = mode
            if (mode == AiReplyMode.AddPhrases) inputView.showAddPhrase(extra)
        }
    }

    private class ClipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class ClipAdapter(private val items: List<ClipboardEntry>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ClipHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_clip_entry, parent, false) as TextView)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The list wraps the row in its swipe layout, so the text view is the one kept here.
            val text = (holder as ClipHolder).text
            text.text = items[position].content
            // A kept (pinned) clip is marked.
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (items[position].isKeep == 1) R.drawable.ic_baseline_top_circle_32 else 0, 0)
        }
    }
}
