/*
 * Builds every preference holder over one SharedPreferences and adds each to groups in a fixed
 * order. The holders read preferences from the manager during construction, so that field is set
 * first. After all groups exist, a change dispatcher built from this manager is registered on the
 * same preferences.
 */
package com.sx.aikeyboard.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;

import prefs.listener.PreferenceChangeDispatcher;

/**
 * 偏好设置管理器，持有各组偏好设置
 */
public final class PrefsManager {

    // 单例
    public static PrefsManager instance = null;

    public final PreferenceChangeDispatcher changeDispatcher;
    public final CommonPrefs generalPrefs;
    public final HandWritingPrefs handWritingPrefs;
    public final LayoutPrefs layoutPrefs;
    public final ClipboardPrefs clipboardPrefs;

    public final SharedPreferences preferences;
    public final ArrayList<PrefGroup> groups;
    public final KeyboardPrefs keyboardPrefs;


    /**
     * preferences must be assigned before any holder is built, since the holders' constructors
     * read manager.preferences.
     */
    public PrefsManager(SharedPreferences preferences) {
        this.preferences = preferences;
        this.groups = new ArrayList<>();

        generalPrefs = new CommonPrefs(this);
        addGroup(generalPrefs);
        // Kept only in groups, with no field of its own.
        addGroup(new GeneralPrefs(preferences));

        handWritingPrefs = new HandWritingPrefs(this) ;
        addGroup(handWritingPrefs);

        layoutPrefs = new LayoutPrefs(this) ;
        addGroup(layoutPrefs);

        clipboardPrefs = new ClipboardPrefs(this) ;
        addGroup(clipboardPrefs);

        keyboardPrefs = new KeyboardPrefs(this);
        addGroup(keyboardPrefs);

        HideIconPrefs hideIconPrefs = new HideIconPrefs(preferences);
        // Creates the ime_hide_icon_enable flag on hideIconPrefs, off by default, before that
        // holder is added.
        PreferenceHolder.booleanPref(hideIconPrefs,"ime_hide_icon_enable",false);
        addGroup(hideIconPrefs);

        // Created after every group has been added, then registered; the field keeps a strong
        // reference, because SharedPreferences holds its listeners only weakly.
        changeDispatcher = new PreferenceChangeDispatcher(this);
        preferences.registerOnSharedPreferenceChangeListener(changeDispatcher);
    }

    public final void addGroup(PrefGroup prefGroup) {
        groups.add(prefGroup);
    }
}
