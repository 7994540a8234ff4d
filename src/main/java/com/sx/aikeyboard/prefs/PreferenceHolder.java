/*
 * Builds the typed prefs of a settings group on one SharedPreferences and records each in
 * prefsByKey under its key. Every factory here ends in register, so a pref both comes back to its
 * caller and can be found by key. Subclasses such as CommonPrefs create theirs as field
 * initializers.
 */
package com.sx.aikeyboard.prefs;

import android.content.SharedPreferences;

import com.sx.aikeyboard.view.preference.BooleanPref;
import com.sx.aikeyboard.view.preference.ChoicePref;
import com.sx.aikeyboard.view.preference.FloatPref;
import com.sx.aikeyboard.view.preference.IntPref;
import com.sx.aikeyboard.view.preference.SharedPreferenceProperty;
import com.sx.aikeyboard.view.preference.StringPref;

import java.util.List;

/**
 * A group of prefs over one SharedPreferences. Each pref built here is put into prefsByKey under
 * its key, where PreferenceChangeDispatcher finds it.
 */
public abstract class PreferenceHolder extends PrefGroup {

    public final SharedPreferences preferences;

    public PreferenceHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Static form taking the holder as an argument; otherwise it builds and registers like the
     * instance factories.
     */
    public static BooleanPref booleanPref(PreferenceHolder holder, String key, boolean defaultValue) {
        return holder.register(new BooleanPref(holder.preferences, key, defaultValue));
    }

    public final IntPref intPref(String key, int defaultValue, int min, int max, String unit, int step) {
        return register(new IntPref(preferences, key, defaultValue, min, max, unit, step));
    }

    public final FloatPref floatPref(String key, float defaultValue) {
        return register(new FloatPref(preferences, key, defaultValue));
    }

    public final StringPref stringPref(String key, String defaultValue) {
        return register(new StringPref(preferences, key, defaultValue));
    }

    public final <T> ChoicePref<T> choicePref(String key, T defaultValue, ChoicePref.Codec<T> codec,
                                              List<T> values, List<Integer> labels) {
        return register(new ChoicePref<>(preferences, key, defaultValue, codec, values, labels));
    }

    @SuppressWarnings("unchecked")
    public final <P extends SharedPreferenceProperty<?>> P register(P pref) {
        // Keyed by pref.key, so prefs of one holder need distinct keys to be told apart.
        prefsByKey.put(pref.key, pref);
        // Returning the same object lets a field be built and registered in one expression.
        return pref;
    }
}
