/*
 * Turns taps and swipe-menu actions on a clipboard or phrase list into keyboard input and database
 * changes. One instance is the item click listener, the menu click listener and the swipe menu
 * builder for the same items list. Each callback reads container.currentType, so clipboard mode
 * and every other mode get different icons and actions. A tap sends the entry's text to the input.
 * Menu action 0 pins or unpins an entry, or turns it into a phrase, and action 1 deletes it.
 */
package app.keyboard.handlers

import android.view.View
import androidx.core.content.ContextCompat
import com.sx.aikeyboard.application.AppConfig
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.ClipboardEntry
import com.sx.aikeyboard.keyboard.KeyRepeatController
import com.sx.aikeyboard.keyboard.container.ClipboardContainer
import com.sx.aikeyboard.libs.recyclerview.DrawableHolder
import com.sx.aikeyboard.libs.recyclerview.MenuItemList
import com.sx.aikeyboard.libs.recyclerview.MenuPosition
import com.sx.aikeyboard.libs.recyclerview.OnItemClickListener
import com.sx.aikeyboard.libs.recyclerview.OnItemMenuClickListener
import com.sx.aikeyboard.libs.recyclerview.SwipeMenuCreator
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.aikeyboard.prefs.behavior.BehaviorType
import com.sx.ime.R

class ClipItemMenuHandler(
    private val container: ClipboardContainer,
    private val items: ArrayList<ClipboardEntry>
) : OnItemClickListener, OnItemMenuClickListener, SwipeMenuCreator {

    override fun onItemClick(i: Int, v: View) {
        //点击后直接输出到输入框
        container.inputHandler.dispatch(
            BehaviorType.Text to items[i].content
        )
        // In non-debug builds the shared key-repeat controller is released after each tapped entry
        // is sent.
        if (!AppConfig.isDebug)
            KeyRepeatController.release(KeyRepeatController.instance)
    }

    override fun onMenuItemClick(menuBridge: MenuPosition, i: Int) {
        //关闭菜单
        menuBridge.menuLayout.closeMenu(menuBridge.menuLayout.animDuration)
        when (container.currentType) {
            AiReplyMode.ClipBoard -> {
                when (menuBridge.position) {
                    0 -> {//置顶
                        // isKeep flips between 0 and 1, so 0 becomes 1 and 1 becomes 0. The
                        // changed entry is written back and the whole clipboard list is reloaded.
                        items[i].also { item -> item.isKeep = 1 - item.isKeep }.run {
                            DataBaseKT.database.clipboardDao().update(this)
                        }
                        container.loadList(AiReplyMode.ClipBoard)
                    }
                    1 -> {//删除
                        // The entry is taken out of items and its row is deleted by its text. The
                        // adapter is then told only about slot i, with no full reload.
                        items.removeAt(i).run {
                            DataBaseKT.database.clipboardDao().delete(content)
                        }
                        (container.recyclerView.adapter)?.notifyItemRemoved(i) ?: Unit
                    }
                }
            }
            else -> {
                // In other modes the items are phrases. Action 0 opens the add-phrase panel
                // prefilled with the text, and action 1 deletes the phrase and reloads the phrase
                // list.
                val content = items[i].content
                when (menuBridge.position) {
                    0 -> {//常用语
                        container.inputHandler.switchPanel(AiReplyMode.AddPhrases, content)
                    }
                    1 -> {//删除
                        DataBaseKT.database.phraseDao().delete(content)
                        container.loadList(AiReplyMode.Phrases)
                    }
                }
            }
        }
    }

    override fun onCreateMenu(swipeLeftMenu: MenuItemList, swipeRightMenu: MenuItemList, position: Int) {
        container.context.run {
            // Both icons go to the right swipe menu in this order, matching cases 0 and 1 in
            // onMenuItemClick, and the left menu stays empty. The first icon is unpin for a pinned
            // clipboard entry, pin for an unpinned one, and edit in other modes. Both icons are
            // tinted with the current theme's icon color.
            arrayOf(DrawableHolder().apply {
                drawable = ContextCompat.getDrawable(
                    container.context, when (container.currentType) {
                        AiReplyMode.ClipBoard -> {
                            when {
                                items[position].isKeep == 1 -> R.drawable.ic_baseline_untop_circle_32
                                else -> R.drawable.ic_baseline_top_circle_32
                            }
                        }
                        else -> R.drawable.ic_menu_edit
                    }
                )
                drawable!!.setTint(ThemeManager.current().iconColor())
            }, DrawableHolder().apply {
                drawable = ContextCompat.getDrawable(container.context, R.drawable.ic_menu_delete)
                drawable!!.setTint(ThemeManager.current().iconColor())
            }).forEach { swipeRightMenu.items.add(it) }
        }
    }

}
