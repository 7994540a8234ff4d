/*
 * Empty PrefCategory subclass that declares no preferences of its own.
 */
package com.sx.aikeyboard.prefs;

public final class ThemePrefs extends PrefCategory {
}
