package com.sx.aikeyboard.keyboard

import android.os.Handler
import android.os.Looper
import com.sx.aikeyboard.ai.containers.ReplyContainer
import com.sx.aikeyboard.ai.containers.TopicContainer
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.keyboard.container.BaseContainer
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.aikeyboard.keyboard.container.ClipboardContainer
import com.sx.aikeyboard.keyboard.container.KeyboardCodePanel
import com.sx.aikeyboard.keyboard.container.PrefixBar
import com.sx.aikeyboard.keyboard.container.PrefixPanelView
import com.sx.aikeyboard.keyboard.container.ShortcutPanelView
import com.sx.aikeyboard.keyboard.container.SymbolsPanel
import com.sx.aikeyboard.manager.KeyboardManager

/**
 * Chooses the container the keyboard area shows (a key layout by its code, or a panel by its
 * KeyboardMode) and repeats a held key. Containers are kept per layout code and mode until
 * reset().
 */
class KeyRepeatController {
    var keyboardService: KeyboardService? = null

    /**
     * The container shown now; null before the first start.
     */
    var current: BaseContainer? = null

    val container: BaseContainer? get() = current

    private val panels = HashMap<Int, BaseContainer>()
    private val modes = HashMap<KeyboardMode, BaseContainer>()
    private val handler = Handler(Looper.getMainLooper())
    private var repeating: Runnable? = null

    /**
     * Shows the key layout for code (its high byte) and hands it the input view.
     */
    fun start(code: Int) {
        val service = keyboardService ?: return
        val layout = code and KeyboardManager.LAYOUT_MASK
        KeyboardManager.layoutCode = layout or (KeyboardManager.layoutCode and 0xff)
        show(panels.getOrPut(layout) {
            // Layouts with a side list (key -12): t9 lists candidates or symbols, handwriting and
            // numbers the side symbols.
            when (layout) {
                0x2000 -> PrefixBar(service.context, service)
                0x3000 -> PrefixPanelView(service.context, service)
                KeyboardService.NUMBER_LAYOUT -> ShortcutPanelView(service.context, service)
                else -> KeyboardCodePanel(service.context, service, layout)
            }
        })
    }

    fun setKeyboard(code: Int) = start(code)

    fun switchKeyboard(code: Int) = start(code)

    fun setMode(mode: KeyboardMode) {
        val service = keyboardService ?: return
        if (mode == KeyboardMode.Keyboard) return start(KeyboardManager.layoutCode)
        val panel = modes[mode] ?: when (mode) {
            KeyboardMode.FunItems -> FunItemsContainer(service.context, service)
            KeyboardMode.Symbols -> SymbolsPanel(service.context, service)
            KeyboardMode.ClipBoard -> ClipboardContainer(service.context, service)
            KeyboardMode.AiReply -> ReplyContainer(service.context, service)
            KeyboardMode.AiTopic -> TopicContainer(service.context, service)
            else -> return
        }.also { modes[mode] = it }
        show(panel)
    }

    private fun show(panel: BaseContainer) {
        current = panel
        panel.updateLayout()
        keyboardService?.updateLayout()
    }

    /**
     * Drops the built containers, as after the input method changed.
     */
    fun reset() {
        panels.clear()
        modes.clear()
    }

    /**
     * Drops the containers built for the old sizes and lays out the one shown again (a key layout
     * reads its new-size layout), so a drag on it goes on.
     */
    fun reload() {
        reset()
        current?.let { show(it) } ?: start(KeyboardManager.layoutCode)
    }

    /**
     * Lays out and redraws the current container, as after a key changed state.
     */
    fun refresh() {
        current?.updateLayout()
    }

    fun sendKey(key: KeyboardKey) {
        keyboardService?.sendKey(key)
    }

    /**
     * Sends key now, then again every 50 ms after 400 ms, until stop.
     */
    fun repeat(key: KeyboardKey) {
        stopRepeat()
        keyboardService?.sendKey(key)
        val task = object : Runnable {
            override fun run() {
                keyboardService?.sendKey(key)
                handler.postDelayed(this, 50)
            }
        }
        repeating = task
        handler.postDelayed(task, 400)
    }

    private fun stopRepeat() {
        repeating?.let { handler.removeCallbacks(it) }
        repeating = null
    }

    companion object {
        @JvmField
        var instance: KeyRepeatController? = null

        @JvmStatic
        fun getInstance(): KeyRepeatController = SingletonAccess.getInstance()

        /**
         * Ends a key repeat.
         */
        @JvmStatic
        fun stop(controller: KeyRepeatController) = controller.stopRepeat()

        /**
         * Ends a key repeat and leaves a panel for the key layout.
         */
        @JvmStatic
        fun release(controller: KeyRepeatController?) {
            controller ?: return
            controller.stopRepeat()
            controller.start(KeyboardManager.layoutCode)
        }
    }
}
