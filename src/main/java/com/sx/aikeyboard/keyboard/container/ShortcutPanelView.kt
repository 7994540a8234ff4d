/*
 * Builds a keyboard panel: a HandwritingKeyboard showing KeyboardService.NUMBER_LAYOUT, with a
 * vertical list of saved side symbols placed over the key with code -12, and a footer row with a
 * settings icon. Each updateLayout reuses the keyboard view, re-parents the list, adds the footer
 * only once and attaches a new adapter. List clicks go to SymbolItemClickListener with 3, and the
 * icon to NavigateClickListener with 2.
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

class ShortcutPanelView(context: Context?, inputView: KeyboardService) :
    KeyboardPanel(context, inputView) {
    /**
     * The list is inflated once with no parent and moved into this panel by updateLayout.
     */
    @JvmField
    val recyclerView =
        View.inflate(
            this.context,
            R.layout.sdk_view_rv_prefix,
            null
        ) as SwipeRecyclerView
    /**
     * The params are built first and then assigned, with 20 dp margins scaled by density.
     */
    @JvmField
    val menuRow = LinearLayout(context).apply {
        val layout = this
        LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            val margin = (20 * layout.context.resources.displayMetrics.density).toInt()
            setMargins(margin, margin, margin, margin)
            layout.layoutParams = this
        }
        gravity = Gravity.CENTER
    }

    init {
        // The settings icon goes in the footer row.
        menuRow.addView(ImageView(context).apply {
            val padding = (5 * this.context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setImageResource(R.drawable.ic_menu_setting)
            drawable.setTint(ThemeManager.current().themeColor())
            setOnClickListener(
                NavigateClickListener(
                    this.context,
                    2
                )
            )
        })
    }

    /**
     * The symbols are fetched once, at construction.
     */
    @JvmField
    val shortcuts: List<SideSymbol> =
        DataBaseKT.database.sideSymbolDao().all

    override fun updateLayout() {
        // A view is created, added and given responseKeyEvent only while keyboard is still null.
        keyboard ?: HandwritingKeyboard(context).also { h ->
            ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addView(h, this)
            }
            keyboard = h
            keyboard!!.setResponseKeyEvent(responseKeyEvent)
        }
        val cache = SingletonAccess.getInstance()
        (KeyboardCache.layouts[KeyboardService.NUMBER_LAYOUT] ?: cache.getLayout(KeyboardService.NUMBER_LAYOUT))
            .run {
                keyboard!!.setSoftKeyboard(this)
            }

        LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        ).apply {
            recyclerView.run {
                layoutManager = this@apply
                // The list is removed from its previous parent because adding a view that already
                // has a parent throws.
                if (parent != null) (parent as ViewGroup).removeView(this)
                // The footer is added only if none is present yet.
                if (footerCount <= 0) addFooter(menuRow)
            }
        }

        // The list takes key -12's width and full height. Each !! throws if the soft keyboard or
        // that key is missing.
        keyboard!!.softKeyboard!!.findKeyByCode(-12)!!.let {
            ConstraintLayout.LayoutParams(
                it.right - it.left,
                LayoutParams.MATCH_PARENT
            ).apply {
                val margin = keyboard!!.softKeyboard!!.horizontalPadding
                // The margins follow the key's position. For example, with key top 400, bottom
                // 500, verticalOffset 10 and bottomOffset 600, the top margin is 410 and the
                // bottom margin is 600 + 10 - 500 = 110.
                setMargins(
                    margin,
                    it.top + keyboard!!.softKeyboard!!.verticalOffset,
                    margin,
                    AppSettings.getInstance().bottomOffset + keyboard!!.softKeyboard!!.verticalOffset - it.bottom
                )
                // The params are consumed here. The pair's second element carries the symbol keys
                // to the next let, where the name shortcuts shadows the field.
                addView(recyclerView, this)
            } to shortcuts.map { it.symbolKey }.toTypedArray()
        }.let { (_, shortcuts) ->
            EntryAdapter(context, shortcuts).also { entryAdapter ->
                recyclerView.run {
                    // Each call replaces the old adapter with one built from the current keys.
                    adapter = null
                    setOnItemClickListener(SymbolItemClickListener(this@ShortcutPanelView, 3))
                    adapter = entryAdapter
                }
                // Redraws after the layout and list have changed.
                keyboard!!.invalidate()
            }
        }
    }
}
