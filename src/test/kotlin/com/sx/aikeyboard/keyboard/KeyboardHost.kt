package com.sx.aikeyboard.keyboard

import android.app.Activity
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.sx.aikeyboard.AIKeyboardService
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.aikeyboard.prefs.behavior.MenuButtonType
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The keyboard as the system runs it: AIKeyboardService created, its input view shown for an
 * EditText of an activity (the service's input connection is the editor's), the input view
 * shown under the editor in the activity's window.
 */
class KeyboardHost(configure: EditText.() -> Unit = {}) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val editor = EditText(activity).apply(configure)
    val ime: InputMethodService = Robolectric.buildService(AIKeyboardService::class.java).create().get()
    val info = EditorInfo()
    val input: KeyboardService

    init {
        // A fresh process starts with the default input method (pinyin, Chinese).
        KeyboardManager.setInputType(KeyboardManager.DEFAULT_TYPE)
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        root.addView(editor)
        activity.setContentView(root)
        editor.requestFocus()
        val connection = editor.onCreateInputConnection(info)
        ReflectionHelpers.setField(ime, "mStartedInputConnection", connection)
        input = ime.onCreateInputView() as KeyboardService
        ime.onStartInputView(info, false)
        root.addView(input)
        layout()
    }

    fun layout() = idle()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    val text: String get() = editor.text.toString()

    /** The keyboard view of the container shown now. */
    val keyboard: BaseKeyboardView
        get() = find(SingletonAccess.getInstance().current!!) { it is BaseKeyboardView } as BaseKeyboardView

    fun key(label: String): KeyboardKey =
        keyboard.softKeyboard.rows.flatten().first { it.getLabel() == label }

    fun key(code: Int): KeyboardKey = keyboard.softKeyboard.findKeyByCode(code)!!

    /** Taps each key given: a label ("a", "，") or a code (-1 shift, 67 delete...). */
    fun tap(vararg keys: Any) = keys.forEach { k ->
        val key = if (k is Int) key(k) else key(k.toString())
        val x = (key.left + key.right) / 2f
        val y = (key.top + key.bottom) / 2f
        val now = SystemClock.uptimeMillis()
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        layout()
    }

    fun type(letters: String) = letters.forEach { tap(it.toString()) }

    /** Taps the item of mode in the input-method grid that the menu bar's switcher opens. */
    fun pickInGrid(mode: AiReplyMode) {
        input.menuBar.handleMenuAction(MenuButtonType.KeyboardSwitcher)
        layout()
        val grid = SingletonAccess.getInstance().current as FunItemsContainer
        val position = grid.funItems.indexOfFirst { it.menuMode == mode }
        grid.recyclerView.scrollToPosition(position)
        layout()
        grid.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        layout()
    }

    private fun find(v: View, p: (View) -> Boolean): View? =
        if (p(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }
}
