/*
 * Empty abstract base that declares no members.
 */
package com.sx.aikeyboard.prefs;

public abstract class PrefsBase {
}
