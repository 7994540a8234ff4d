package com.sx.aikeyboard.prefs;

import com.sx.aikeyboard.prefs.behavior.MenuButtonType;
import com.sx.aikeyboard.prefs.behavior.SwipeBehavior;
import com.sx.aikeyboard.view.preference.BooleanPref;
import com.sx.aikeyboard.view.preference.IntPref;
import com.sx.aikeyboard.view.preference.StringPref;

/**
 * The keyboard's general state and menu-bar settings (PrefsManager.generalPrefs).
 */
public final class CommonPrefs extends PreferenceHolder {

    /**
     * The input mode in the high byte and 0x11 in the low byte, as SelectionCallbacks stores it;
     * pinyin (0x1000) at first.
     */
    public final IntPref inputType = intPref("input_type", 0x1011, 0, 0xffff, "", 1);

    /** The Rime layout of that input mode. */
    public final StringPref layoutName = stringPref("layout_name", "pinyin");

    /** Adds InsetsHolder.extraBottomHeight under the keyboard. */
    public final BooleanPref extraBottomSpace = PreferenceHolder.booleanPref(this, "extra_bottom_space", false);

    /** SwipeBehavior name of a drag on the menu bar. */
    public final StringPref swipeBehavior = stringPref("swipe_behavior", SwipeBehavior.MoveCursor.name());

    /** MenuButtonType names of the menu bar's side buttons. */
    public final StringPref menuButtonLeft = stringPref("menu_button_left", MenuButtonType.Language.name());
    public final StringPref menuButtonRight = stringPref("menu_button_right", MenuButtonType.KeyboardSwitcher.name());

    public CommonPrefs(PrefsManager prefsManager) {
        super(prefsManager.preferences);
    }
}
