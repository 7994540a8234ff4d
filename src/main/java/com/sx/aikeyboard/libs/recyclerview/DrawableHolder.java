/*
 * Mutable box holding one Drawable in a public field, which callers may reassign.
 */
package com.sx.aikeyboard.libs.recyclerview;

import android.graphics.drawable.Drawable;

public final class DrawableHolder {
    public Drawable drawable;
}
