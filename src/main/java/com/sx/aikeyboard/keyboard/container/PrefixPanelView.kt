/*
 * Builds a keyboard panel: a HandwritingKeyboard showing layout 12288, with a vertical list of
 * saved side symbols placed over the key with code -12, and a footer row holding a settings icon.
 * updateLayout can run many times. It reuses the keyboard view, detaches the list from any old
 * parent before adding it again, adds the footer once and attaches a fresh adapter. List clicks go
 * to SymbolItemClickListener with 2, and the icon to NavigateClickListener with 1.
 */
package com.sx.aikeyboard.keyboard.container

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.handlers.NavigateClickListener
import app.ui.listeners.SymbolItemClickListener
import com.sx.aikeyboard.adapter.EntryAdapter
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.SideSymbol
import com.sx.aikeyboard.keyboard.HandwritingKeyboard
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.libs.recyclerview.SwipeRecyclerView
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.aikeyboard.utils.KeyboardCache
import com.sx.aikeyboard.utils.SingletonAccess
import com.sx.ime.R
import splitties.views.dsl.constraintlayout.lParams

class PrefixPanelView(
    context: Context?, 
    inputView: KeyboardService
) : KeyboardPanel(context, inputView) {

    /**
     * The list is inflated once with no parent and is re-placed on each updateLayout.
     */
    @JvmField
    val recyclerView: SwipeRecyclerView = View.inflate(
        this.context, R.layout.sdk_view_rv_prefix, null
    ) as SwipeRecyclerView 

    /**
     * The footer gets 20 dp margins on each side, scaled by density; at density 2 that is 40 px.
     */
    @JvmField
    val menuRow: LinearLayout = LinearLayout(context).apply {
        val marginInPixels = (20 * this.context.resources.displayMetrics.density).toInt()
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, 
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(marginInPixels, marginInPixels, marginInPixels, marginInPixels)
        }
        gravity = Gravity.CENTER
    }

    init {
        // The settings icon goes in the footer row.
        menuRow.addView(ImageView(context).apply {
            val paddingInPixels = (5 * this.context.resources.displayMetrics.density).toInt()
            setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels)
            setImageResource(R.drawable.ic_menu_setting)
            drawable.setTint(ThemeManager.current().themeColor())
            setOnClickListener(NavigateClickListener(this.context, 1))
        })
    }

    /**
     * The symbols are fetched when the panel is constructed, not on each updateLayout.
     */
    @JvmField
    val shortcuts: List<SideSymbol> = DataBaseKT.database.sideSymbolDao().all

    override fun updateLayout() {
        // The elvis keeps an existing view, so only the first call creates, adds and wires the
        // keyboard.
        keyboard = keyboard ?: HandwritingKeyboard(context).also { h ->
            val layoutParams = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
            addView(h, layoutParams).apply {
                h.setResponseKeyEvent(responseKeyEvent)
            }
        }

        val cache = SingletonAccess.getInstance()
        // The cached layout comes first; otherwise SingletonAccess supplies it.
        val layout =
            KeyboardCache.layouts[12288] ?: cache.getLayout(12288)
        keyboard!!.setSoftKeyboard(layout)

        val layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )

        recyclerView.run {
            this.layoutManager = layoutManager
            // The list is detached first because addView throws IllegalStateException for a child
            // that already has a parent.
            if (this.parent != null) {
                (this.parent as ViewGroup).removeView(this)
            }
            // The footer count check keeps later calls from adding the footer row again.
            if (footerCount <= 0) {
                addFooter(menuRow)
            }
        }

        val softKeyboard = keyboard?.softKeyboard
        // The list is as wide as key -12 and fills the height. The !! throws if the layout has no
        // such key.
        val layoutParams = softKeyboard?.findKeyByCode(-12)!!.run {
            this@PrefixPanelView.lParams(
                right - left,
                LayoutParams.MATCH_PARENT
            ).apply {
                validate()
                endToEnd = LayoutParams.PARENT_ID
                marginEnd = 0
                // The sides use the keyboard's horizontal padding, and the top is the key's top
                // plus verticalOffset.
                val margin = softKeyboard.horizontalPadding
                // Bottom margin is bottomOffset (the keyboard height) - key bottom + offset, e.g.
                // 600 - 500 + 10 = 110.
                setMargins(margin, this@run.top + softKeyboard.verticalOffset, margin, AppSettings.getInstance().bottomOffset - this@run.bottom + softKeyboard.verticalOffset)
            }
        }

        addView(recyclerView, layoutParams)

        val codeArray = shortcuts.map { it.symbolKey }.toTypedArray()
        // The adapter gets one entry per saved symbol, in the order the DAO returned them.
        val shortcutListAdapter = EntryAdapter(context, codeArray)
        with(recyclerView) {
            adapter = null
            setOnItemClickListener(SymbolItemClickListener(this@PrefixPanelView, 2))
            adapter = shortcutListAdapter
        }

        // Redraws the keyboard with the layout it was just given.
        keyboard!!.invalidate()
    }
}
