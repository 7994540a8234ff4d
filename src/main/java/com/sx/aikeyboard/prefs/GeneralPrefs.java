/*
 * PreferenceHolder over the given SharedPreferences that declares no preferences itself.
 */
package com.sx.aikeyboard.prefs;

import android.content.SharedPreferences;

public final class GeneralPrefs extends PreferenceHolder {

    public GeneralPrefs(SharedPreferences preferences) {
        super(preferences);
    }
}
