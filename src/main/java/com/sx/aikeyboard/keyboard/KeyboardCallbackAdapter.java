/*
 * Implements KeyboardCallback while holding only the KeyboardService it was constructed with.
 */
package com.sx.aikeyboard.keyboard;

import com.sx.aikeyboard.callback.KeyboardCallback;

public final class KeyboardCallbackAdapter implements KeyboardCallback {
    public final KeyboardService keyboard;
    public KeyboardCallbackAdapter(KeyboardService keyboard) {
        this.keyboard = keyboard;
    }
}
