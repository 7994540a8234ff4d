package com.sx.aikeyboard.keyboard.container

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.keyboard.handlers.KeyboardTouchListener
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.ime.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.adapter.FunItemAdapter
import com.sx.aikeyboard.data.ToolbarMenuItems
import com.sx.aikeyboard.libs.recyclerview.OnItemClickListener
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.entity.MenuModeItem
import com.sx.aikeyboard.keyboard.KeyboardMode
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.keyboard.SingletonAccess
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.manager.layout.CustomGridLayoutManager
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.utils.CacheUtils
import com.sx.aikeyboard.utils.KeyboardCache
import com.sx.aikeyboard.singleton.AppSettings
import java.util.LinkedList

class FunItemsContainer(context: Context, inputView: KeyboardService) :
    BaseContainer(context, inputView), OnItemClickListener {
    @JvmField
    var adapter: FunItemAdapter? = null
    @JvmField
    val funItemList = LinkedList<MenuModeItem>()
    @JvmField
    val recyclerView: RecyclerView = RecyclerView(context).apply {
        ThemeManager.current().run {
            setHasFixedSize(true)
            itemAnimator = null
            val margin = AppSettings.getInstance().gridWidth
            // Columns = gridWidth / 100dp in pixels, truncated; 1080 px at density 3.0 gives 1080
            // / 300 = 3.
            val col = margin / (100 * this@FunItemsContainer.context.resources.displayMetrics.density).toInt()
            layoutManager = CustomGridLayoutManager(context, col)
            layoutParams =
                ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // The list is attached to this container as soon as it is built.
            this@FunItemsContainer.addView(this@apply)
        }
    }
    /**
     * A read-only view of funItemList; FunItemTouchCallback still reorders it in place through
     * Collections.swap.
     */
    val funItems: List<MenuModeItem>
        get() = funItemList
    /**
     * Fills the grid once (dataSource); a long press drags an item to a new place.
     */
    override fun updateLayout() {
        if (adapter != null) return
        dataSource.reload()
        val callback = FunItemTouchCallback(this)
        callback.itemTouchHelper = ItemTouchHelper(callback)
        callback.itemTouchHelper.attachToRecyclerView(recyclerView)
        adapter = FunItemAdapter(this).also { it.dragHandler = callback }
        recyclerView.adapter = adapter
    }

    /**
     * The grid's items: the input methods, the keyboard handles and the clipboard/phrase panels in
     * their saved order (SkbFun rows with isKeep 0), the others after them in their own order;
     * reload reads them again.
     */
    val dataSource = FunItemSource()

    inner class FunItemSource {
        fun reload() {
            val names = resources.getStringArray(R.array.keyboard_input_modes)
            val modes = AiReplyMode.entries.subList(AiReplyMode.Pinyin26Jian.ordinal, AiReplyMode.PinyinT9.ordinal + 1) + HANDLES + PANELS
            val saved = DataBaseKT.database.skbFunDao().getSortList().associate { it.name to it.position }
            funItemList.clear()
            modes.sortedBy { saved[it.name] ?: (modes.size + modes.indexOf(it)) }.forEach {
                funItemList.add(ToolbarMenuItems.menuItems[it] ?: MenuModeItem(names[it.ordinal - AiReplyMode.Pinyin26Jian.ordinal], R.drawable.sdk_skb_key_input_mode_cn_icon, it))
            }
        }
    }

    /**
     * Picks the input method of the item at position: its layout code and layout name are saved,
     * the caches dropped and its layout shown.
     */
    override fun onItemClick(position: Int, view: View) {
        val item = funItemList[position]
        val container = this
        if (item.menuMode in HANDLES) return showHandle(if (item.menuMode == AiReplyMode.KeyboardHeight) 0 else 1)
        if (item.menuMode in PANELS) return showPanel(item.menuMode)

        // Input type and layout name of the selected mode
        var inputType = 4096
        val layout = when (item!!.menuMode.ordinal) {
            19 -> "pinyin"
            20 -> {
                inputType = 24576
                "double_pinyin_ls17"
            }
            21 -> {
                inputType = 12288
                "handwriting"
            }
            22 -> "double_pinyin_${PrefsManager.instance!!.layoutPrefs.doublePinyinScheme.get()}"
            23 -> {
                inputType = 28672
                "stroke"
            }
            24 -> "cangjie5"
            25 -> {
                inputType = 36864
                "bopomofo"
            }
            else -> {
                inputType = 8192
                "t9_pinyin"
            }
        }
        // The mode sits in the high byte and 0x11 fills the low byte, e.g. 4096 or 0x11 = 0x1011
        // (4113).
        val keyboardIndex = inputType or 0x11
        // Type and layout name are stored before the caches are cleared, so the rebuild after this
        // point uses the new selection.
        PrefsManager.instance!!.generalPrefs.inputType.set(keyboardIndex)
        PrefsManager.instance!!.generalPrefs.layoutName.set(layout)
        // 切换输入法后立刻刷新键盘
        CacheUtils.prepare()
        KeyboardCache.cache.clear()
        SingletonAccess.getInstance().reset()
        // Must run before switchKeyboard below, which reads the type back from KeyboardManager.
        KeyboardManager.setInputType(keyboardIndex)
        container.controller.refresh()
        // Masking with 0xff00 drops the low byte again, e.g. 0x1011 becomes 0x1000.
        SingletonAccess.getInstance().switchKeyboard(KeyboardManager.inputType and KeyboardManager.LAYOUT_MASK)
    }

    /**
     * Back to the key layout with a handle bar over its top that KeyboardTouchListener serves:
     * mode 0 a vertical drag sets the keyboard height (the handle goes when the drag ends), mode 1
     * a drag moves the keyboard.
     */
    private fun showHandle(mode: Int) {
        controller.start(KeyboardManager.layoutCode)
        val panel = controller.current ?: return
        panel.findViewById<View>(R.id.keyboard_handle)?.let { panel.removeView(it) }
        val handle = View(context).apply {
            id = R.id.keyboard_handle
            setBackgroundColor(ThemeManager.current().genericActiveBackgroundColor)
            setOnTouchListener(KeyboardTouchListener(panel, mode))
            setOnClickListener { panel.removeView(it) }
        }
        panel.addView(handle, ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, (24 * resources.displayMetrics.density).toInt()))
    }

    /**
     * The clipboard or phrase list (as the menu bar's buttons open it), or the phrase editor empty.
     */
    private fun showPanel(mode: AiReplyMode) {
        controller.setMode(KeyboardMode.ClipBoard)
        val panel = controller.current as ClipboardContainer
        if (mode == AiReplyMode.AddPhrases) panel.inputHandler.switchPanel(mode, "") else panel.setMode(mode)
    }

    companion object {
        /**
         * The grid's keyboard handles after the input methods (ToolbarMenuItems' entries): height and move (one-handed).
         */
        val HANDLES = listOf(AiReplyMode.KeyboardHeight, AiReplyMode.OneHanded)

        /** The grid's panels after the handles (ToolbarMenuItems' entries): clipboard, phrases, add phrase. */
        val PANELS = listOf(AiReplyMode.ClipBoard, AiReplyMode.Phrases, AiReplyMode.AddPhrases)
    }

}
