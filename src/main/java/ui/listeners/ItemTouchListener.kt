/*
 * Acts only on ACTION_DOWN, in one of two ways set by the constructor. Kind 0 starts a drag of the
 * stored view holder. Kind 1 writes the item's menu mode to the list-entry store, reloads the drag
 * handler container's data source and refreshes its adapter. Both paths do nothing while the
 * FunItemAdapter has no drag handler, and neither consumes the event.
 */
package ui.listeners

import android.view.MotionEvent
import android.view.View
import com.sx.aikeyboard.adapter.EntranceViewHolder
import com.sx.aikeyboard.adapter.FunItemAdapter
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.SkbFun
import com.sx.aikeyboard.entity.MenuModeItem

class ItemTouchListener : View.OnTouchListener {
    @JvmField
    val kind: Int

    @JvmField
    val funItemAdapter: FunItemAdapter

    @JvmField
    val target: Any

    constructor(funItemAdapter: FunItemAdapter, holder: EntranceViewHolder) {
        kind = 0
        this.funItemAdapter = funItemAdapter
        target = holder
    }

    constructor(funItemAdapter: FunItemAdapter, item: MenuModeItem, flag: Int) {
        kind = 1
        this.funItemAdapter = funItemAdapter
        target = item
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val dragHandler = funItemAdapter.dragHandler
                    if (dragHandler != null) {
                        // Starting the drag by hand through the ItemTouchHelper lets the holder be
                        // dragged as soon as it is touched.
                        dragHandler.itemTouchHelper.startDrag(target as EntranceViewHolder)
                    }
                }
                return false
            }
            else -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val dragHandler = funItemAdapter.dragHandler
                    if (dragHandler != null) {
                        val item = target as MenuModeItem
                        val dao = DataBaseKT.listEntryDao()
                        val mode = item.menuMode
                        val name = mode.name
                        // Insert the entry when it is not stored yet, otherwise update it
                        val existing = dao.getByName(name)
                        if (existing == null) {
                            val insertDao = DataBaseKT.listEntryDao()
                            // Both branches write a new SkbFun built only from the mode name; they
                            // differ only in inserting or updating it.
                            val skbFun = SkbFun(mode.name)
                            insertDao.insert(skbFun)
                        } else {
                            val updateDao = DataBaseKT.listEntryDao()
                            val skbFun = SkbFun(mode.name)
                            updateDao.update(skbFun)
                        }
                        val container = dragHandler.container
                        // The data source is reloaded before notifyDataSetChanged so the adapter
                        // rebinds against the entry just written. A null adapter means only the
                        // reload happens.
                        container.dataSource.reload()
                        val adapter = container.adapter
                        if (adapter != null) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's own click and other
                // touch handling still run.
                return false
            }
        }
    }
}
