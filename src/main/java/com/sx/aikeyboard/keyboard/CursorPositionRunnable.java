/*
 * Moves the selection start of the keyboard's input connection to a fixed position once run,
 * leaving the current selection end in place.
 */
package com.sx.aikeyboard.keyboard;

public final class CursorPositionRunnable implements Runnable {
    public final KeyboardService keyboard;
    public final int position;

    @Override
    public final void run() {
        // If position equals the current selection end, the selection collapses to a plain cursor
        // at that offset.
        keyboard.getInputConnection().setSelection(position, keyboard.getSelectionEnd());
    }

    public CursorPositionRunnable(KeyboardService keyboard, int position) {
        this.keyboard = keyboard;
        this.position = position;
    }
}
