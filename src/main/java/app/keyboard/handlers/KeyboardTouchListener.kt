/*
 * Lets the user resize or move the keyboard by dragging a handle, and mode picks which. Mode 0
 * turns vertical drags into steps of the height scale, saves the scale to the primary or secondary
 * height preference and rebuilds the keyboard. Any other mode turns drags into right and bottom
 * padding, clamped to the screen, and writes it back to the container's padding keys when the
 * finger lifts. All drag state lives on the container (lastTouchY, iPadding, bottomPadding,
 * exloc_x, exloc_y), so the listener keeps none of its own.
 */
package app.keyboard.handlers

import android.view.MotionEvent
import android.view.View
import com.sx.aikeyboard.keyboard.KeyRepeatController
import com.sx.aikeyboard.keyboard.container.BaseContainer
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.aikeyboard.singleton.SettingsProvider
import com.sx.aikeyboard.utils.KeyboardCache
import com.sx.aikeyboard.utils.SingletonAccess
import kotlin.math.abs

class KeyboardTouchListener(
    private val container: BaseContainer,
    private val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                // lastTouchY is a one-slot array owned by the container. The reference point
                // therefore survives between events and is updated in place.
                val lastY = container.lastTouchY
                // Mode 0 assumes a non-null event, while the other mode checks for null.
                when (event!!.actionMasked) {
                    MotionEvent.ACTION_DOWN -> lastY[0] = event.y

                    MotionEvent.ACTION_UP -> v.performClick()

                    MotionEvent.ACTION_MOVE -> {
                        val y = event.y
                        // 竖直拖动超过 20 像素时，按 0.01 调整缩放值并重新布局
                        if (abs((y - lastY[0]).toDouble()) > 20.0) {
                            val scale = SettingsProvider.get().heightScale
                            val newScale = if (y < lastY[0]) scale + 0.01f else scale - 0.01f
                            lastY[0] = y
                            val settings = SettingsProvider.get()
                            settings.heightScale = newScale
                            // The new scale goes to whichever height preference the settings
                            // currently use.
                            if (settings.useSecondaryHeight) {
                                PrefsManager.instance!!.keyboardPrefs.secondaryHeight.set(newScale)
                            } else {
                                PrefsManager.instance!!.keyboardPrefs.primaryHeight.set(newScale)
                            }
                            // After the new scale is stored, the settings are recalculated, shared
                            // state is prepared, the keyboard cache is cleared, the key-repeat
                            // controller is reloaded and the layout is refreshed. keyboardHeight
                            // is read only after all of these steps.
                            SettingsProvider.get().recalculate()
                            SingletonAccess.prepare()
                            KeyboardCache.cache.clear()
                            KeyRepeatController.getInstance().reload()
                            container.refreshLayout()
                            val params = container.layoutParams.apply { height = SettingsProvider.get().keyboardHeight }
                            container.layoutParams = params
                        }
                    }
                }
            }

            else -> {
                if (event == null) return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Each drag starts from the padding last saved in the container's keys.
                        // The raw screen position of the touch becomes the reference point.
                        container.bottomPadding = container.mBottomPaddingKey.get()
                        container.iPadding = container.mRightPaddingKey.get()
                        container.exloc_x = event.rawX
                        container.exloc_y = event.rawY
                    }

                    // Only the end of a drag saves the padding to the keys. These two actions
                    // return false, as does any action not handled here.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        container.mRightPaddingKey.set(container.iPadding)
                        container.mBottomPaddingKey.set(container.bottomPadding)
                        // The end of the drag removes the handle (its click), as in the height mode.
                        if (event.action == MotionEvent.ACTION_UP) v.performClick()
                        return false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.rawX - container.exloc_x
                        val deltaY = event.rawY - container.exloc_y
                        val keyboard = container.keyboardService

                        // 水平滑动，调整右侧间距
                        if (abs(deltaX) > 10.0f) {
                            // Padding shrinks as the finger moves right, so the keyboard follows
                            // the finger. It is clamped between 0 and the screen width minus the
                            // mSkbRoot width. Example: with padding 100, screen 1080 and root 900,
                            // a 30-pixel drag right gives 70. A 150-pixel drag gives -50, which is
                            // stored as 0.
                            container.iPadding -= deltaX.toInt()
                            val padding = when {
                                container.iPadding < 0 -> 0
                                container.iPadding > AppSettings.getInstance().screenWidth - keyboard.mSkbRoot.width -> AppSettings.getInstance().screenWidth - keyboard.mSkbRoot.width
                                else -> container.iPadding
                            }
                            container.iPadding = padding
                            // The reference x moves only after a step of more than 10 pixels, so
                            // small moves add up.
                            container.exloc_x = event.rawX

                            // padsKeyboardView chooses whether the padding is set on the keyboard
                            // view itself or on mSkbRoot. The other three sides keep their current
                            // padding.
                            if (AppSettings.getInstance().padsKeyboardView()) {
                                keyboard.setPadding(
                                    keyboard.paddingLeft,
                                    keyboard.paddingTop,
                                    container.iPadding,
                                    keyboard.paddingBottom
                                )
                            } else {
                                keyboard.mSkbRoot.setPadding(
                                    keyboard.mSkbRoot.paddingLeft,
                                    keyboard.mSkbRoot.paddingTop,
                                    container.iPadding,
                                    keyboard.mSkbRoot.paddingBottom
                                )
                            }
                        }

                        // 垂直滑动，调整底部间距
                        if (abs(deltaY) > 10.0f) {
                            // The same rule applies to the bottom. Dragging down lowers the
                            // padding, which is clamped between 0 and the screen height minus the
                            // mSkbRoot height.
                            container.bottomPadding -= deltaY.toInt()
                            val padding = when {
                                container.bottomPadding < 0 -> 0
                                container.bottomPadding > AppSettings.getInstance().screenHeight - keyboard.mSkbRoot.height -> AppSettings.getInstance().screenHeight - keyboard.mSkbRoot.height
                                else -> container.bottomPadding
                            }
                            container.bottomPadding = padding
                            container.exloc_y = event.rawY

                            if (AppSettings.getInstance().padsKeyboardView()) {
                                keyboard.setPadding(keyboard.paddingLeft, keyboard.paddingTop, keyboard.paddingRight, container.bottomPadding)
                            } else {
                                keyboard.mSkbRoot.setPadding(
                                    keyboard.mSkbRoot.paddingLeft,
                                    keyboard.mSkbRoot.paddingTop,
                                    keyboard.mSkbRoot.paddingRight,
                                    container.bottomPadding
                                )
                            }
                        }
                    }

                    else -> return false
                }
            }
        }
        // Events handled in either mode return true, so this view consumes them.
        return true
    }
}
