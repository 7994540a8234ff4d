package com.sx.aikeyboard.keyboard.container

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.adapter.FunItemAdapter
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.entity.MenuModeItem
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.manager.layout.CustomGridLayoutManager
import com.sx.aikeyboard.singleton.AppSettings
import java.util.LinkedList

class FunItemsContainer(context: Context, inputView: KeyboardService) :
    BaseContainer(context, inputView) {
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
    companion object {
        const val DEFAULT_INDEX = 0
    }

}
