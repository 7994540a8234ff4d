/*
 * PreferenceHolder with no preferences of its own; PrefsManager adds its icon-hiding flag.
 */
package com.sx.aikeyboard.prefs;

import android.content.SharedPreferences;

// 隐藏键盘图标
public final class HideIconPrefs extends PreferenceHolder {

    public HideIconPrefs(SharedPreferences preferences) {
        super(preferences);
    }
}
