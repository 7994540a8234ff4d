package com.sx.aikeyboard.prefs;

import com.sx.aikeyboard.view.preference.StringPref;

/**
 * Keyboard layout settings (PrefsManager.layoutPrefs).
 */
public final class LayoutPrefs extends PreferenceHolder {

    /** The double-pinyin scheme: the suffix of the Rime layout double_pinyin_<scheme>. */
    public final StringPref doublePinyinScheme = stringPref("double_pinyin_scheme", "flypy");

    public LayoutPrefs(PrefsManager prefsManager) {
        super(prefsManager.preferences);
    }
}
