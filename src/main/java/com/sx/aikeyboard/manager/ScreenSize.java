/*
 * Mutable width and height pair, both zero until a caller sets them.
 */
package com.sx.aikeyboard.manager;

public final class ScreenSize {
    public int width;
    public int height;

    public ScreenSize() {
    }
}
