/*
 * Draws the keyboard's bottom menu bar: an icon button at each end with a stretching spacer
 * between them. Each button's role, and whether swiping moves the cursor, is read from preferences
 * once when the bar is built. Button clicks go through handleMenuAction, which switches input
 * method or layout or toggles the clipboard/phrases container via SingletonAccess. Horizontal
 * drags on the bar become left or right arrow keys sent to the KeyboardService, using touchStartX
 * as the moving anchor between touch events.
 */
package com.sx.aikeyboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.keyboard.KeyboardMode
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.keyboard.SingletonAccess
import com.sx.aikeyboard.keyboard.container.ClipboardContainer
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.aikeyboard.prefs.behavior.MenuButtonType
import com.sx.aikeyboard.prefs.behavior.SwipeBehavior
import com.sx.aikeyboard.utils.InputMethodUtil
import com.sx.ime.R
import kotlin.math.absoluteValue

@SuppressLint("ViewConstructor")
class MenuBarView(context: Context, val inputView: KeyboardService) : LinearLayout(
    context
) {
    val leftButton: ImageView
    val rightButton: ImageView
    /**
     * Holds the x of the last ACTION_DOWN or of the last emitted cursor step; it is -1 until the
     * first touch.
     */
    var touchStartX = 0f
    /**
     * Fixed at construction, so a changed swipe preference only applies to a newly built bar.
     */
    val moveCursorEnabled: Boolean

    init {
        setPadding(
            (20f * context.resources.displayMetrics.density).toInt(),
            0,
            (20f * context.resources.displayMetrics.density).toInt(),
            (12f * context.resources.displayMetrics.density).toInt()
        )

        // PrefsManager must already exist here. The stored strings must name enum constants, since
        // valueOf throws for anything else.
        val leftButtonMode = PrefsManager.instance!!.generalPrefs.menuButtonLeft.value
        val rightButtonMode = PrefsManager.instance!!.generalPrefs.menuButtonRight.value
        val swipeBehavior =
            SwipeBehavior.valueOf(PrefsManager.instance!!.generalPrefs.swipeBehavior.value)

        moveCursorEnabled = (SwipeBehavior.MoveCursor == swipeBehavior)

        setGravity(Gravity.CENTER)

        val splitLayout = LinearLayout(context)

        leftButton = ImageView(context)
        // Types without an icon map to 0, which is still passed to setImageResource for the left
        // button but skipped for the right one.
        val leftButtonRes = when (MenuButtonType.valueOf(leftButtonMode)) {
            MenuButtonType.Language -> R.drawable.ic_menu_language
            MenuButtonType.KeyboardSwitcher -> R.drawable.ic_menu_keyboard_switcher
            MenuButtonType.Clipboard -> R.drawable.ic_menu_clipboard
            MenuButtonType.Phrases -> R.drawable.ic_menu_phrases
            else -> 0
        }
        leftButton.setImageResource(leftButtonRes)
        leftButton.isClickable = true
        leftButton.isEnabled = true
        // The captured preference string is converted again on every click.
        leftButton.setOnClickListener { handleMenuAction(MenuButtonType.valueOf(leftButtonMode)) }
        rightButton = ImageView(context)
        val rightButtonRes = when (MenuButtonType.valueOf(rightButtonMode)) {
            MenuButtonType.Language -> R.drawable.ic_menu_language
            MenuButtonType.KeyboardSwitcher -> R.drawable.ic_menu_keyboard_switcher
            MenuButtonType.Clipboard -> R.drawable.ic_menu_clipboard
            MenuButtonType.Phrases -> R.drawable.ic_menu_phrases
            else -> 0
        }
        rightButtonRes.takeUnless { it == 0 }?.let { rightButton.setImageResource(it) }
        rightButton.isClickable = true
        rightButton.isEnabled = true
        rightButton.setOnClickListener { handleMenuAction(MenuButtonType.valueOf(rightButtonMode)) }


        addView(leftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = -1
            weight = 0f
        })
        // Zero width with weight 1 makes the spacer absorb all free width, pushing the two buttons
        // to the ends of the bar.
        addView(splitLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            gravity = -1
            weight = 1f
        })
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        isClickable = true
        isEnabled = true
        touchStartX = -1f
    }

    fun handleMenuAction(menuButton: MenuButtonType) {
        when (menuButton) {
            MenuButtonType.Language -> InputMethodUtil.switchInputMethod()
            MenuButtonType.KeyboardSwitcher -> KeyboardManager.switchLayout(-2)
            MenuButtonType.Clipboard, MenuButtonType.Phrases -> {
                // 如果当前已在剪贴板模式，则切换回主键盘布局
                if (SingletonAccess.getInstance().container is ClipboardContainer) {
                    // Clipboard and Phrases both act as toggles. Pressing either while the
                    // clipboard container is shown leaves it, whichever tab was open. The keyboard
                    // comes from the same masked layoutCode bits as savePhrase.
                    SingletonAccess.getInstance().setKeyboard(KeyboardManager.layoutCode and KeyboardManager.LAYOUT_MASK)
                } else {
                    // 否则，进入剪贴板/短语模式
                    SingletonAccess.getInstance().setMode(KeyboardMode.ClipBoard)
                    (SingletonAccess.getInstance().container as ClipboardContainer?)?.apply {
                        // The tab opened follows the button pressed: Clipboard opens the clipboard
                        // tab, and Phrases opens the phrases tab.
                        setMode(if (menuButton == MenuButtonType.Clipboard) AiReplyMode.ClipBoard else AiReplyMode.Phrases)
                    }
                    // Only the entering path asks the service to update its layout; the leaving
                    // path relies on setKeyboard alone.
                    inputView.updateLayout()
                }
            }
            else -> {}
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(me: MotionEvent): Boolean {
        val currentX = me.x

        // Returning true on ACTION_DOWN claims the gesture, so the following move and up events
        // are delivered here.
        return when (me.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = currentX
                true
            }

            else -> {
                // Every non-down action, UP and CANCEL included, is measured from the anchor. Each
                // event sends at most one key however far it moved. From 100, a move to 115 sends
                // DPAD_RIGHT and re-anchors at 115; 120 then sends nothing, and 100 sends
                // DPAD_LEFT.
                val deltaX = currentX - touchStartX
                if (deltaX.absoluteValue > 10f && moveCursorEnabled) {
                    val key = KeyboardKey()
                    key.keyType = if (deltaX < 0) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
                    inputView.sendKey(key)
                    touchStartX = currentX
                    true
                } else {
                    // Movements of 10 px or less, or any movement with cursor swiping off, are
                    // left unhandled.
                    false
                }
            }


        }
    }
}
