/*
 * Builds a single static lookup from a key's code and state to the drawable shown on that key. The
 * table is filled once, when the class is first used, by loading each drawable through the
 * application context held by Launcher.instance. That context must already be set before then, or
 * initialisation fails. Callers read the table through getKeyIcons and must build their lookup key
 * with Objects.hash(code, state) in that same argument order.
 */
package com.sx.aikeyboard.keyboard;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.sx.aikeyboard.application.Launcher;
import com.sx.ime.R;

import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class KeyIconTable {
    // Key icons, keyed by the hash of (key code, key state)
    public static final Object keyIcons;

    /**
     * The field is typed as Object, so this cast is unchecked. It holds only because the static
     * block stores a map of Integer keys to Drawable values.
     */
    @SuppressWarnings("unchecked")
    public static java.util.Map<Integer, Drawable> getKeyIcons() {
        return (java.util.Map<Integer, Drawable>) keyIcons;
    }

    static {
        // Objects.hash(code, state) works out to 961 + 31*code + state; for example (-1, 2) gives
        // 961 - 31 + 2 = 932. Every state used here is below 31, so each pair gets its own key and
        // no entry overwrites another. Code -1 has six states (0 to 5) and code -2 has two; every
        // other code has only state 0, so a lookup with another state finds nothing. Codes 19 to
        // 22, 62, 66 and 67 match Android's KeyEvent codes for the four arrow keys, space, enter
        // and delete. The map Kotlin's mapOf returns is read-only through Kotlin's Map type.
        keyIcons = MapsKt.mapOf(
                new Pair<>(Objects.hash(-1, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.shift_off_0_icon)),
                new Pair<>(Objects.hash(-1, 1),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.shift_on_1_icon)),
                new Pair<>(Objects.hash(-1, 2),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.shift_lock_2_icon)),
                new Pair<>(Objects.hash(-1, 3),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.shift_off_3_icon)),
                new Pair<>(Objects.hash(-1, 4),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.shift_on_4_icon)),
                new Pair<>(Objects.hash(-1, 5),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.shift_lock_5_icon)),
                new Pair<>(Objects.hash(-2, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.sdk_skb_key_input_mode_cn_icon)),
                new Pair<>(Objects.hash(-2, 1),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.sdk_skb_key_input_mode_en_icon)),
                new Pair<>(Objects.hash(-4, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.ic_menu_emoji)),
                new Pair<>(Objects.hash(62, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.sdk_skb_key_space_icon)),
                new Pair<>(Objects.hash(66, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.sdk_skb_key_enter_icon)),
                new Pair<>(Objects.hash(67, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.ic_ai_key_delete)),
                new Pair<>(Objects.hash(-7, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.ic_menu_cursor_icon)),
                new Pair<>(Objects.hash(21, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.skb_key_cursor_left_icon)),
                new Pair<>(Objects.hash(22, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.skb_key_cursor_right_icon)),
                new Pair<>(Objects.hash(19, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.skb_key_cursor_up_icon)),
                new Pair<>(Objects.hash(20, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.skb_key_cursor_down_icon)),
                new Pair<>(Objects.hash(-23, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.skb_key_cursor_start_icon)),
                new Pair<>(Objects.hash(-24, 0),
                        ContextCompat.getDrawable(Launcher.instance.context, R.drawable.skb_key_cursor_end_icon))
        );
    }
}
