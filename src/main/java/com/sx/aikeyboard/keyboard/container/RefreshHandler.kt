/*
 * Repeats delete on a SymbolsPanel. Each message sends one DEL key event, then queues the next 50
 * ms later. The loop ends once container.isRunning is false.
 */
package com.sx.aikeyboard.keyboard.container

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import com.sx.aikeyboard.entity.keyboard.KeyboardKey

class RefreshHandler(
    @JvmField val container: SymbolsPanel, looper: Looper
) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Keeps deleting while the key is held.
        if (container.isRunning) {
            container.eventSink.send(KeyboardKey(KeyEvent.KEYCODE_DEL, null, KeyboardKey.EVENT))
            sendMessageDelayed(Message.obtain(this, 3), 50L)
        }
    }
}
