/*
 * Handwriting preferences on the manager's SharedPreferences: a width in percent from 0 to 100,
 * defaulting to 35, and a speed in milliseconds from 300 to 1300 in steps of 100, defaulting to
 * 500.
 */
package com.sx.aikeyboard.prefs;

import com.sx.aikeyboard.view.preference.IntPref;

// 手写键盘偏好设置类
public final class HandWritingPrefs extends PreferenceHolder {

    public final IntPref handWritingWidth;
    public final IntPref handWritingSpeed;


    public HandWritingPrefs(PrefsManager manager) {
        super(manager.preferences);
        this.handWritingWidth =intPref("hand_writing_width", 35, 0, 100, "%", 1);
        this.handWritingSpeed = intPref("hand_writing_speed", 500, 300, 1300, "毫秒", 100);

    }
}
