/*
 * Declares keyboard behaviour preferences on the manager's SharedPreferences, all as field
 * initializers that run after the super call. They cover candidate sizing, key balloons,
 * long-press timing, input layout switches, one-handed mode and its side, symbol tips, and the
 * height scales and paddings that the move and resize modes write. Choice preferences pair each
 * option with a string resource by list index.
 */
package com.sx.aikeyboard.prefs;

import com.sx.aikeyboard.prefs.behavior.InputMode;
import com.sx.aikeyboard.prefs.behavior.SymbolsTipsMode;
import com.sx.aikeyboard.view.preference.BooleanPref;
import com.sx.aikeyboard.view.preference.ChoicePref;
import com.sx.aikeyboard.view.preference.FloatPref;
import com.sx.aikeyboard.view.preference.IntPref;
import com.sx.ime.R;

import kotlin.collections.CollectionsKt;

public final class KeyboardPrefs extends PreferenceHolder {

    /**
     * A percent offset that may be negative, from -20 to 40, defaulting to 10.
     */
    public final IntPref candidateSize = intPref("candidate_size_input_setting",
            10, -20, 40, "%", 1);

    public final BooleanPref keyboardBalloonShowEnable = PreferenceHolder.booleanPref(this, "keyboard_balloon_show_enable", false);

    /**
     * From 100 to 700 ms in 50 ms steps, defaulting to 400.
     */
    public final IntPref longPressTimeout = intPref("long_press_timeout",
            400, 100, 700, "毫秒", 50);

    public final BooleanPref keyboardAbcNumberLineEnable = PreferenceHolder.booleanPref(this, "keyboard_abc_number_line_enable", false);

    public final BooleanPref keyboardDoubleInputPinyinEnable = PreferenceHolder.booleanPref(this, "keyboard_double_input_pinyin_enable", true);

    public final BooleanPref spaceSwipeMoveCursor = PreferenceHolder.booleanPref(this, "space_swipe_move_cursor", true);

    public final BooleanPref menuLockEnglishEnable = PreferenceHolder.booleanPref(this, "keyboard_menu_lock_english_enable", false);

    public final BooleanPref keyboardOneHandedModEnable = PreferenceHolder.booleanPref(this, "keyboard_one_handed_mod_enable", false);

    /**
     * Defaults to LEFT; index 0 pairs LEFT with the left string and index 1 pairs RIGHT with the
     * right string.
     */
    public final ChoicePref oneHandedMod =choicePref("keyboard_one_handed_mod",
            InputMode.LEFT,
            InputMode.Companion,
            CollectionsKt.listOf(InputMode.LEFT,InputMode.RIGHT),
            CollectionsKt.listOf(R.string.keyboard_one_handed_mod_left,
                    R.string.keyboard_one_handed_mod_right)
    );

    /**
     * Defaults to All, with three options paired in order with their strings.
     */
    public final ChoicePref halfWidthSymbolsTips = choicePref("half_width_symbols_tips",
            SymbolsTipsMode.All,
            SymbolsTipsMode.Companion,
            CollectionsKt.listOf(SymbolsTipsMode.All,
                    SymbolsTipsMode.OnlyUsed,
                    SymbolsTipsMode.None),
            CollectionsKt.listOf(
                    R.string.half_width_symbols_tips_all,
                    R.string.half_width_symbols_tips_only_used,
                    R.string.half_width_symbols_tips_none
            )
    );

    /**
     * The keyboard height scale, one for each of the two heights KeyboardTouchListener resizes.
     */
    public final FloatPref primaryHeight = floatPref("keyboard_height_primary", 1.0f);
    /**
     * Second height scale; like the primary one it starts at 1.0, meaning unscaled.
     */
    public final FloatPref secondaryHeight = floatPref("keyboard_height_secondary", 1.0f);

    /**
     * The moved keyboard's right and bottom padding in pixels, set by KeyboardTouchListener's move mode.
     */
    public final IntPref rightPadding = intPref("keyboard_padding_right", 0, 0, 10000, "px", 1);
    /**
     * Like rightPadding, ranges from 0 to 10000 px and starts at 0.
     */
    public final IntPref bottomPadding = intPref("keyboard_padding_bottom", 0, 0, 10000, "px", 1);

    /**
     * All fields are set by initializers before the empty body runs.
     */
    public KeyboardPrefs(PrefsManager prefsManager) {
        super(prefsManager.preferences);
    }
}
