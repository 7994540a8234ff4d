/*
 * Passes each preference value change, with the service and key, to
 * ImeService.onPreferenceChanged. The value is cast to String, so a non-String value throws
 * ClassCastException.
 */
package theme.service;

import com.sx.aikeyboard.service.ImeService;
import com.sx.aikeyboard.view.preference.PreferenceChangeListener;

public final class PreferenceValueListener implements PreferenceChangeListener {

    public final ImeService service;

    public PreferenceValueListener(ImeService imeService) {
        this.service = imeService;
    }

    @Override
    public final void onValueChanged(Object value, String key) {
        ImeService.onPreferenceChanged(this.service, key, (String) value);
    }
}
