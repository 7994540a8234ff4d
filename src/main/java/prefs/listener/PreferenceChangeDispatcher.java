/*
 * Receives SharedPreferences change events and fans each changed key out to listeners on matching
 * properties. For every group in the registry, the key is looked up in that group's prefsByKey
 * map. A key present in several groups is therefore handled once per group, and each time the
 * value is read afresh and passed, with the property's key, to every listener in its set. Keys
 * with no matching property, or properties whose listener set is empty, cause no read and no
 * callback.
 */
package prefs.listener;

import android.content.SharedPreferences;

import com.sx.aikeyboard.prefs.PrefGroup;
import com.sx.aikeyboard.prefs.PrefsManager;
import com.sx.aikeyboard.view.preference.PreferenceChangeListener;
import com.sx.aikeyboard.view.preference.SharedPreferenceProperty;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class PreferenceChangeDispatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefsManager registry;

    public PreferenceChangeDispatcher(PrefsManager registry) {
        this.registry = registry;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The registry's groups are cast to ArrayList, so any other collection type there throws
        // ClassCastException.
        Iterator it = ((ArrayList<PrefGroup>) this.registry.groups).iterator();
        while (it.hasNext()) {
            SharedPreferenceProperty sharedPreferenceProperty = (SharedPreferenceProperty) ((PrefGroup) it.next()).prefsByKey.get(key);
            if (sharedPreferenceProperty != null) {
                Lazy listeners = sharedPreferenceProperty.listeners;
                // properties without listeners are skipped without reading their value
                if (((Set) listeners.getValue()).isEmpty()) {
                    sharedPreferenceProperty = null;
                }
                if (sharedPreferenceProperty != null) {
                    // The value is read once per property and shared by all of its listeners.
                    Object value = sharedPreferenceProperty.readValue();
                    Iterator it2 = ((Set) listeners.getValue()).iterator();
                    while (it2.hasNext()) {
                        ((PreferenceChangeListener) it2.next()).onValueChanged(value, sharedPreferenceProperty.key);
                    }
                }
            }
        }
    }
}
