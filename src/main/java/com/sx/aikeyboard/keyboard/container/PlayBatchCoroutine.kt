/*
 * Types one randomly picked batch of strings into owner's eventSink. Each string is sent as a key
 * event of type 2, then an Enter key of type 6, then play pauses 100 ms.
 */
package com.sx.aikeyboard.keyboard.container

import android.view.KeyEvent
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import kotlin.random.Random
import kotlinx.coroutines.delay

class PlayBatchCoroutine(val batches: List<Array<String>>, val owner: SymbolsPanel) {
    suspend fun play() {
        // batches must not be empty, or Random.nextInt(0) throws.
        val text = batches[Random.nextInt(batches.size)]
        for (char in text) {
            owner.eventSink.send(
                KeyboardKey(
                    char,
                    2
                )
            )
            owner.eventSink.send(
                KeyboardKey(
                    KeyEvent.KEYCODE_ENTER,
                    null,
                    6
                )
            )
            // This suspends, so play must run in a coroutine.
            delay(100)
        }
    }
}
