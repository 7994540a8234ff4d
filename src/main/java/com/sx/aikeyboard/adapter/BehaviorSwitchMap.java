/*
 * Maps BehaviorMode ordinals to switch case labels: ordinal 0 gets label 1, and every other
 * ordinal stays 0.
 */
package com.sx.aikeyboard.adapter;

import com.sx.aikeyboard.prefs.behavior.BehaviorMode;

public abstract class BehaviorSwitchMap {
    public static final int[] $SwitchMap$com$sx$aikeyboard$prefs$behavior$BehaviorMode;

    static {
        // Sized to the enum's constant count, so every ordinal is a valid index.
        int[] map = new int[BehaviorMode.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$sx$aikeyboard$prefs$behavior$BehaviorMode = map;
    }
}
