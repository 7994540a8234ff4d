/*
 * Immutable key description pairing a display label with a key code; the code-only constructor
 * gives an empty label.
 */
package com.sx.aikeyboard.entity.keyboard;

public final class KeyEntity {

    public KeyEntity(int code) {
        label = "";
        this.code = code;
    }

    public KeyEntity(String label, int code) {
        this.code = code;
        this.label = label;
    }

    public final String label;
    public final int code;
}
