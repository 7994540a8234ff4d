/*
 * Base for preference holders, with a key-to-pref map that keeps insertion order and a raw list of
 * sub-groups.
 */
package com.sx.aikeyboard.prefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class PrefGroup {

    public final LinkedHashMap prefsByKey = new LinkedHashMap<>();
    public final ArrayList groupList = new ArrayList<>();
}
