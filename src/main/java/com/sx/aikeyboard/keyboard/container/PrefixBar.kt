/*
 * Builds a keyboard panel that shows a handwriting keyboard and lays a vertical, swipeable list
 * over the bounds of one key, the key with code -12. refreshKeyboard creates the handwriting view
 * on first use and loads the current layout. It then sizes and places the list over that key and
 * calls updateAdapter to fill it. updateAdapter shows the current candidates, or the stored side
 * symbols with a settings footer when there are none. The footer view and the symbol entries are
 * built once per panel and reused on every refresh.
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
import handlers.ItemClickHandler
import app.keyboard.handlers.NavigateClickListener
import com.sx.aikeyboard.adapter.EntryAdapter
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.keyboard.HandwritingView
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.libs.recyclerview.SwipeRecyclerView
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.service.CandidateState
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.aikeyboard.utils.KeyboardCache
import com.sx.aikeyboard.utils.SingletonAccess
import com.sx.ime.ResourceIds
import com.valmetia.inputmethod.CandidateSource

class PrefixBar(context: Context, inputView: KeyboardService) : KeyboardPanel(context, inputView) {


    companion object {
        const val DEFAULT_MODE = 0
    }

    val prefixList: SwipeRecyclerView =
        View.inflate(context, ResourceIds.layout.sdk_view_rv_prefix, null) as SwipeRecyclerView
    val footerLayout = LinearLayout(context).apply {
        // Turns 20dp into pixels and uses it as the footer's margin on all four sides; at density
        // 2.0 that is 40px per side.
        val iconSize= (20f * resources.displayMetrics.density).toInt()
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(iconSize,iconSize,iconSize,iconSize)
        }
        gravity = Gravity.CENTER
    }

    init {
        // The settings icon goes in the footer.
        footerLayout.addView(ImageView(context).apply {
            val padding= (5f * resources.displayMetrics.density).toInt()
            setPadding(padding,padding,padding,padding)
            setImageResource(ResourceIds.drawable.ic_menu_setting)
            drawable.setTint(ThemeManager.getInstance().getIconColor())
            setOnClickListener (NavigateClickListener(context, 3))
        })
    }

    /**
     * Read once when the panel is constructed; every updateAdapter call reuses this same
     * collection.
     */
    val entries = DataBaseKT.instance.sideSymbolDao().all

    override fun refreshKeyboard() {
        // The view is created and attached only once; later refreshes only swap its layout.
        if (keyboard == null) {
            keyboard = HandwritingView(context)
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            addView(keyboard, layoutParams)
            keyboard!!.setResponseKeyEvent(responseKeyEvent)
        }
        val cache = SingletonAccess.keyboardCache()
        // Only the layout bits of the stored input type pick the keyboard.
        val keyboardType = PrefsManager.instance!!.generalPrefs.inputType.get() and KeyboardManager.LAYOUT_MASK
        // A cached layout is used when present; otherwise the cache loader builds it.
        val loadedKeyboard = KeyboardCache.cachedKeyboards[keyboardType] ?: cache.loadKeyboard(keyboardType)
        keyboard!!.softKeyboard = loadedKeyboard
        val softKeyboard = keyboard!!.softKeyboard
        // Without a key of this code, the list is neither placed nor refilled, and only the
        // keyboard is redrawn.
        val button = softKeyboard.findKeyByCode(-12)
        if (button != null) {
            // The width matches the key and the height is MATCH_PARENT, so the margins set below
            // confine the list vertically. For example, with key top 100, bottom 300, offset 10
            // and keyboard height 800, the margins are top 110 and bottom 510.
            val listParams: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(button.right - button.left, -1)
            val verticalOffset = softKeyboard.verticalOffset
            val topMargin = button.top + verticalOffset
            // Created on demand so that keyboardHeight can be read below.
            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            val settings = AppSettings.instance!!
            val bottomMargin = settings.keyboardHeight - button.bottom + verticalOffset
            val horizontalPadding = softKeyboard.horizontalPadding
            listParams.setMargins(horizontalPadding, topMargin, horizontalPadding, bottomMargin)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            prefixList.setLayoutManager(layoutManager)
            // A view can have only one parent, so the list is detached before it is added again.
            if (prefixList.getParent() != null) {
                val parent = prefixList.getParent() as ViewGroup
                parent.removeView(prefixList)
            }
            addView(prefixList, listParams)
            updateAdapter()
        }
        keyboard!!.invalidate()
    }

    fun updateAdapter() {
        var text = CandidateSource.candidates
        val isEmpty = text.isEmpty()
        val hasCandidates = !isEmpty
        if (isEmpty) {
            // Without candidates, show the stored side symbols and the footer instead.
            text = entries.map { it.symbolKey }.toTypedArray()
            // The count check stops repeated refreshes from adding the footer twice.
            if (prefixList.getFooterCount() <= 0) {
                prefixList.addFooter(footerLayout)
            }
        } else if (prefixList.getFooterCount() > 0) {
            prefixList.removeFooter(footerLayout)
        }
        val adapter = EntryAdapter(context, text)
        prefixList.setAdapter(null)
        // The handler receives whether real candidates are shown, so a click can tell a candidate
        // from a side symbol.
        prefixList.setOnItemClickListener(ItemClickHandler(hasCandidates, this, 1))
        prefixList.setAdapter(adapter)
    }
}
