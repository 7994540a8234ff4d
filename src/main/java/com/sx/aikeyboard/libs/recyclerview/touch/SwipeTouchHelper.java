/*
 * ItemTouchHelper built with its own new SwipeTouchCallback, which it keeps in a field so callers
 * can change long-press dragging later.
 */
package com.sx.aikeyboard.libs.recyclerview.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class SwipeTouchHelper extends ItemTouchHelper {

    public final SwipeTouchCallback callback;

    public SwipeTouchHelper() {
        this(new SwipeTouchCallback());
    }

    /**
     * Private, so every instance gets a fresh callback from the no-arg constructor.
     */
    private SwipeTouchHelper(SwipeTouchCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
