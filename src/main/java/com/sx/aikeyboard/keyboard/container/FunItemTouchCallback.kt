/*
 * Lets the user drag the function grid's items into a new order. Drags may go in all four
 * directions, and swiping is off. Each move shifts the dragged item through funItems one neighbour
 * at a time and tells the adapter. It then writes every item's index to the database as an SkbFun
 * row. Long-press drag is disabled, so a drag starts only through startDrag on itemTouchHelper,
 * which FunItemsContainer sets right after building this callback.
 */
package com.sx.aikeyboard.keyboard.container

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.SkbFun
import java.util.Collections

class FunItemTouchCallback(@JvmField val funItemsContainer: FunItemsContainer) :
    ItemTouchHelper.Callback() {
    /**
     * The helper this callback is attached with, which starts the drags (FunItemAdapter, ItemTouchListener).
     */
    lateinit var itemTouchHelper: ItemTouchHelper

    val container: FunItemsContainer get() = funItemsContainer

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0)

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: ViewHolder,
        target: ViewHolder
    ) = true

    override fun onMove(recyclerView: RecyclerView, oldHolder: ViewHolder, targetHolder: ViewHolder): Boolean {
        val fromPosition = oldHolder.bindingAdapterPosition
        val toPosition = targetHolder.bindingAdapterPosition
        // Adjacent swaps carry the item step by step. For example, moving 1 to 4 swaps (1,2),
        // (2,3) and (3,4), which shifts items 2 to 4 up one place, as notifyItemMoved expects.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(funItemsContainer.funItems, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(funItemsContainer.funItems, i, i - 1)
            }
        }
        funItemsContainer.adapter?.notifyItemMoved(fromPosition, toPosition)
        // Persist the new order of every item.
        funItemsContainer.funItems.forEachIndexed { index, item ->
            DataBaseKT.database.skbFunDao().also {
                // Every item is written, not only the moved one, with its list index as the
                // position that the grid's reload sorts by.
                it.insert(SkbFun(item.menuMode.name, 0, index))
            }
        }
        return true
    }

    override fun isLongPressDragEnabled() = false

    /**
     * This stays empty because swiping never starts.
     */
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
}
