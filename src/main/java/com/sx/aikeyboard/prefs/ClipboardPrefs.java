/*
 * Declares the clipboard preferences on the manager's SharedPreferences: an on/off switch, a
 * history limit, a suggestion flag, an item timeout and a layout mode. The first two come from
 * field initializers, which run after the super call and before the constructor body. The rest are
 * built in the constructor.
 */
package com.sx.aikeyboard.prefs;

import com.sx.aikeyboard.prefs.behavior.ClipboardLayoutMode;
import com.sx.aikeyboard.view.preference.BooleanPref;
import com.sx.aikeyboard.view.preference.ChoicePref;
import com.sx.aikeyboard.view.preference.IntPref;
import com.sx.ime.R;

import kotlin.collections.CollectionsKt;

public final class ClipboardPrefs extends PreferenceHolder {

    /**
     * Defaults to enabled.
     */
    public final BooleanPref clipboardEnable = PreferenceHolder.booleanPref(this, "clipboard_enable", true);
    public final IntPref clipboardLimit = intPref("clipboard_limit", 50, 10, 110, "条", 10);
    public final BooleanPref clipboardSuggestion;

    public final IntPref clipboardItemTimeout;
    public final ChoicePref clipboardLayoutMode;

    public ClipboardPrefs(PrefsManager prefsManager) {
        super(prefsManager.preferences);
        // Built directly instead of through a helper, so it is put into prefsByKey by hand under
        // the same key.
        BooleanPref suggestion = new BooleanPref(preferences, "clipboard_suggestion", false);
        VibratePrefs vibratePrefs = new VibratePrefs();
        prefsByKey.put("clipboard_suggestion", suggestion);
        // Adds an empty VibratePrefs to this holder's group list.
        groupList.add(vibratePrefs);
        clipboardSuggestion = suggestion;
        clipboardItemTimeout = intPref("clipboard_item_timeout", 30, 10, 200,
                "秒", 1);
        // Defaults to ListView. The two lists pair by index: ListView with the list string,
        // GridView with the grid string, FlexboxView with the flexbox string.
        clipboardLayoutMode = choicePref
                (
                        "clipboard_layout_mode",
                        ClipboardLayoutMode.ListView,
                        ClipboardLayoutMode.Companion,
                        CollectionsKt.listOf(
                                ClipboardLayoutMode.ListView,
                                ClipboardLayoutMode.GridView,
                                ClipboardLayoutMode.FlexboxView
                        ),
                        CollectionsKt.listOf(
                        R.string.clipboard_layout_mode_list,
                        R.string.clipboard_layout_mode_grid,
                        R.string.clipboard_layout_mode_flexbox)
                );
    }
}
