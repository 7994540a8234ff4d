/*
 * Shared panel state ties the two branches to the host: non-zero kinds read and flip
 * host.isDeleteMode and drive host.repeatHandler, while kind 0 only talks to the dispatcher and
 * the shared KeyRepeatController. In the non-zero kind, the first full gesture only enters delete
 * mode, and deleting starts with the next gesture. Every event is consumed, so the view keeps
 * receiving the rest of the gesture.
 */
package app.keyboard.handlers

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.keyboard.container.SymbolsPanel
import com.sx.aikeyboard.keyboard.KeyRepeatController
import com.sx.aikeyboard.prefs.KeyAction
import com.sx.aikeyboard.prefs.KeyActionDispatcher
import com.sx.ime.ResourceIds

/**
 * Touch handling for the delete key:
 *  0 — press dispatches the delete action, release stops the key repeat.
 *  else — the first release switches to delete mode, later releases send a delete key;
 *         in delete mode a press schedules repeating.
 */
class DeleteKeyTouchListener(
    val host: SymbolsPanel,
    val indexKind: Int
) : View.OnTouchListener {
    /**
     * Both branches return true for any action, so ACTION_UP is always delivered here; actions
     * other than down and up are ignored.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (indexKind) {
            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        KeyActionDispatcher.onKeyPressed(KeyAction.Delete)
                        KeyActionDispatcher.onKeyTouched(host)
                    }

                    MotionEvent.ACTION_UP -> {
                        // Creates the shared controller lazily on the first release so stop always
                        // receives an instance.
                        if (KeyRepeatController.instance == null) {
                            KeyRepeatController.instance = KeyRepeatController()
                        }
                        KeyRepeatController.stop(KeyRepeatController.instance!!)
                    }
                }
                return true
            }

            else -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        KeyActionDispatcher.onKeyPressed(KeyAction.Delete)
                        KeyActionDispatcher.onKeyTouched(host)
                        // During the first gesture the mode is still false, so that press
                        // dispatches the action but queues nothing.
                        if (host.isDeleteMode) {
                            // Queues message 3 for 400 ms later; with no handler on the panel
                            // nothing is scheduled.
                            host.repeatHandler?.sendEmptyMessageDelayed(3, 400)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (!host.isDeleteMode) {
                            host.isDeleteMode = true
                            val deleteButton = host.deleteButton
                            // The newly loaded icon is tinted with the theme icon color to match
                            // the other keys.
                            deleteButton.setImageResource(
                                ResourceIds.drawable.ic_ai_key_delete
                            )
                            deleteButton.drawable.setTint(
                                ThemeManager.getInstance().getIconColor()
                            )
                        } else {
                            KeyboardKey(KeyEvent.KEYCODE_DEL, null, 6).also {
                                host.controller.sendKey(it)
                            }
                            // Releasing within 400 ms removes message 3 before it fires, so a tap
                            // deletes exactly once.
                            host.repeatHandler?.removeMessages(3)
                        }
                    }
                }
                return true
            }
        }
    }

}
