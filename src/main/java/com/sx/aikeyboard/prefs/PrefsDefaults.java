package com.sx.aikeyboard.prefs;

import androidx.preference.Preference;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PrefsDefaults {

    /**
     * Kotlin lazy builds this on first access to its value and reuses it afterwards: the
     * Preference field that holds a preference's default value. The field is private in
     * Preference, so reflection needs it made accessible before reading.
     */
    public static final Lazy instance= LazyKt.lazy(
            () -> {
                try {
                    Field field = Preference.class.getDeclaredField("mDefaultValue");
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException e) {
                    throw new IllegalStateException(e);
                }
            }
    );
}
