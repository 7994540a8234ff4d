/*
 * Empty PrefCategory subclass; ClipboardPrefs adds one to its group list.
 */
package com.sx.aikeyboard.prefs;

public final class VibratePrefs extends PrefCategory {
}
