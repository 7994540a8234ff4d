/*
 * Shows the composition being typed at the left and, in the rest of the row, either a horizontal
 * candidate list or the AI tabs. The bar observes CandidateState.candidateList from init onward.
 * Each emitted list goes to the adapter, and whether that list is empty decides which of the two
 * weighted children is visible. A tap on a candidate passes its adapter position to the
 * KeyboardService through onPositionSelected. The adapter's submit redraws only the new rows when
 * a list extends the one shown.
 */
package com.sx.aikeyboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.ai.AiModeTabs
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.service.CandidateState
import com.sx.aikeyboard.data.theme.Theme
import com.sx.aikeyboard.data.theme.ThemeManager
import com.valmetia.inputmethod.core.CandidateListItem

/**
 * The bar over the keyboard: the composition being typed and a row of its candidates; a tap on
 * one picks it, scrolling to the end loads more (CandidateScrollListener).
 */
@SuppressLint("ViewConstructor")
class CandidatesBar(context: Context, val inputView: KeyboardService) : LinearLayout(context) {
    /**
     * Its width wraps its text, so setComposingText must trigger a new layout.
     */
    val composingView = ComposingTextView(context)

    /**
     * This single adapter is both attached to the list and fed by the observer.
     */
    val adapter = CandidateAdapter()

    val candidateList = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = this@CandidatesBar.adapter
        // With no item animator, inserted rows and full refreshes are drawn at once, without move
        // or fade animations.
        itemAnimator = null
        addOnScrollListener(CandidateScrollListener())
    }

    /**
     * The AI tabs take the candidates' place while there is nothing to pick.
     */
    val aiTabs = AiModeTabs(context, CandidateSelector(this))

    /**
     * A null or empty list shows the AI tabs and hides the list, and a non-empty one does the
     * reverse. For example, three candidates make the tabs GONE and the list VISIBLE. A null value
     * is submitted as an empty list, so the adapter never holds null.
     */
    private val observer = Observer<List<CandidateListItem>> {
        adapter.submit(it ?: emptyList())
        aiTabs.binding.root.visibility = if (it.isNullOrEmpty()) VISIBLE else GONE
        candidateList.visibility = if (it.isNullOrEmpty()) GONE else VISIBLE
    }

    init {
        orientation = HORIZONTAL
        // A custom theme's image (the input view's background) shows through the bar.
        if ((ThemeManager.current() as? Theme.Custom)?.backgroundImage == null) setBackgroundColor(ThemeManager.current().barColor)
        addView(composingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // The list and the tabs both have width 0 and weight 1. Once the observer has made one of
        // them GONE, the other takes all the width the composing view leaves.
        addView(candidateList, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(aiTabs.binding.root, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        // observeForever binds to no lifecycle owner, so the observer fires on every change to the
        // LiveData for as long as it stays registered. A value the LiveData already holds is
        // delivered right away.
        CandidateState.candidateList.observeForever(observer)
    }

    /**
     * Setting the text alone does not refit a WRAP_CONTENT view, so a layout pass is requested to
     * let the bar give it new room.
     */
    fun setComposingText(text: String) {
        composingView.text = text
        composingView.requestLayout()
        composingView.invalidate()
    }

    inner class CandidateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CandidateListItem> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun submit(list: List<CandidateListItem>) {
            // For example, shown [a, b] and new [a, b, c, d] give more = true and insert 2 rows at
            // position 2. New [a, x, c] fails the prefix check and redraws everything, as does any
            // list that is not longer. When nothing is shown yet, subList(0, 0) equals the empty
            // list, so any non-empty list counts as an insertion from 0.
            val more = list.size > items.size && list.subList(0, items.size) == items
            // The old size must be read before items is replaced, because it becomes the start of
            // the inserted range.
            val old = items.size
            items = list
            if (more) notifyItemRangeInserted(old, list.size - old) else notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Size and colour are fixed when the holder is created. The theme's key text colour is
            // read at that point, so a later theme change reaches only newly created holders.
            val view = TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTextColor(ThemeManager.current().keyTextColor)
                gravity = Gravity.CENTER
                // The padding is 12 dp in pixels, so a display density of 2.0 gives 24 px on each
                // side.
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, 0, pad, 0)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)
            }
            // The click listener is set once per holder, and the position is read only at click
            // time, so a recycled holder reports the row it shows now. A negative position, which
            // the adapter gives when the row has no current position, is ignored.
            return object : RecyclerView.ViewHolder(view) {}.also { holder ->
                view.setOnClickListener {
                    holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { inputView.onPositionSelected(it) }
                }
            }
        }

        /**
         * Binding sets only the text. All styling comes from onCreateViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].text
        }
    }
}
