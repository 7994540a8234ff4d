/*
 * Builds a panel with a top bar (a back label, the category tabs and a delete button) above a
 * ViewPager2 whose pages are 8-column grids of symbols. Page 0 holds the recently used symbols
 * read from the database, and each entry of the keyboard_symbols string array becomes one further
 * page. A tap in a grid hands the symbol and its index to SymbolHandler, and commitSymbol writes a
 * symbol to the editor and records it as used. The used page only picks up new entries when
 * updateLayout rereads the table and rebinds that page.
 */
package com.sx.aikeyboard.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.keyboard.handlers.DeleteKeyTouchListener
import app.keyboard.handlers.SymbolHandler
import app.keyboard.handlers.TabIconConfigurator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.UsedSymbol
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.keyboard.KeyRepeatController
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.ime.R

/**
 * The symbols panel: tabs of symbols (the recently used ones first) in grids; a tap commits the
 * symbol. Its delete key deletes once per tap after the first and repeats while held.
 */
@SuppressLint("ViewConstructor")
class SymbolsPanel(context: Context, inputView: KeyboardService) : BaseContainer(context, inputView) {
    /**
     * Takes keys for the input view.
     */
    inner class EventSink {
        /**
         * Each key is passed unchanged to the input view's sendKey.
         */
        fun send(key: KeyboardKey) = inputView.sendKey(key)
    }

    val eventSink = EventSink()

    /**
     * Set by the first release of the delete key; from then on it deletes and repeats.
     */
    var isDeleteMode = false

    /**
     * There is no separate running flag: this reads isDeleteMode, so it turns false only when
     * isDeleteMode is cleared.
     */
    val isRunning: Boolean get() = isDeleteMode

    /**
     * It is given the main looper, the thread this panel's views belong to.
     */
    val repeatHandler: RefreshHandler? = RefreshHandler(this, Looper.getMainLooper())

    val deleteButton = ImageView(context)

    // TabLayout asks for a Material theme, which a service's context doesn't carry.
    private val tabs = TabLayout(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
    private val pager = ViewPager2(context)
    /**
     * Each grid tap invokes this with the symbol and its index in that page's list.
     */
    private val onSymbol = SymbolHandler(this, 0)

    init {
        val theme = ThemeManager.current()
        // The list is mutable so that updateLayout can replace page 0. Each array entry is split
        // on single spaces, so an entry "a b c" gives a page of three symbols.
        val groups = (listOf(usedSymbols()) + resources.getStringArray(R.array.keyboard_symbols).map { it.split(' ') }).toMutableList()
        // The icons follow page order: the used page first, then one icon for each array entry, in
        // array order.
        val icons = listOf(R.drawable.ic_symbols_used, R.drawable.ic_symbols_cn, R.drawable.ic_symbols_en, R.drawable.ic_symbols_math)
        pager.adapter = PageAdapter(groups)
        // This is 40 dp in pixels; for example, at density 2.75 it is 110 px. The bar is this
        // tall, and the back and delete keys are twice as wide.
        val size = (40 * resources.displayMetrics.density).toInt()
        val back = TextView(context).apply {
            text = context.getString(R.string.keyboard_symbols_back)
            setTextColor(theme.keyTextColor)
            gravity = Gravity.CENTER
            setOnClickListener { KeyRepeatController.release(controller) }
        }
        deleteButton.setImageResource(R.drawable.ic_menu_delete)
        // This is a touch listener rather than a click listener, so the press and the release both
        // reach it, which the delete-and-repeat behaviour relies on.
        deleteButton.setOnTouchListener(DeleteKeyTouchListener(this, 1))
        val bar = LinearLayout(context).apply {
            addView(back, LinearLayout.LayoutParams(size * 2, size))
            // With width 0 and weight 1, the tabs fill whatever width the two side keys leave.
            addView(tabs, LinearLayout.LayoutParams(0, size, 1f))
            addView(deleteButton, LinearLayout.LayoutParams(size * 2, size))
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(-1, size))
            // With height 0 and weight 1, the pager fills the column below the bar.
            addView(pager, LinearLayout.LayoutParams(-1, 0, 1f))
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Attaching the mediator creates one tab for each pager page and keeps the selected tab
        // and the visible page in step.
        TabLayoutMediator(tabs, pager, TabIconConfigurator(this, icons, 0)).attach()
    }

    /**
     * The used symbols are read again on every call, in the order getSymbol returns them.
     */
    private fun usedSymbols() = DataBaseKT.database.usedSymbolDao().getSymbol().map { it.symbol }

    /**
     * Each time the panel opens, its used tab reads the recently used symbols again.
     */
    override fun updateLayout() {
        val adapter = pager.adapter as PageAdapter
        adapter.groups[0] = usedSymbols()
        // Only page 0 is rebound. Its bind gives the grid a new SymbolAdapter over the fresh list.
        adapter.notifyItemChanged(0)
    }

    /**
     * Commits symbol and keeps it among the recently used.
     */
    fun commitSymbol(symbol: String) {
        inputView.commitText(symbol)
        // The symbol is recorded after it is committed. It appears on the used page at the next
        // updateLayout, not on the page showing now.
        DataBaseKT.database.usedSymbolDao().insert(UsedSymbol(symbol))
    }

    private inner class PageAdapter(val groups: MutableList<List<String>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val grid = RecyclerView(parent.context).apply {
                layoutManager = GridLayoutManager(parent.context, 8)
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }
            return object : RecyclerView.ViewHolder(grid) {}
        }

        /**
         * Every bind installs a new adapter over the page's current group, so replacing a group
         * and notifying its page is enough to refresh that page.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = SymbolAdapter(groups[position])
        }
    }

    private inner class SymbolAdapter(val symbols: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = symbols.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTextColor(ThemeManager.current().keyTextColor)
                gravity = Gravity.CENTER
                // Each cell is 44 dp tall and spans its whole grid column.
                layoutParams = RecyclerView.LayoutParams(-1, (44 * resources.displayMetrics.density).toInt())
            }
            return object : RecyclerView.ViewHolder(view) {}.also { holder ->
                view.setOnClickListener {
                    // The position is read at tap time. It is negative while the holder is unbound
                    // or being removed, and such a tap is dropped rather than indexing the list
                    // with -1.
                    holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { onSymbol(symbols[it], it) }
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = symbols[position]
        }
    }
}
