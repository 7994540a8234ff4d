/*
 * Reacts to every theme change by calling ImeService.applyTheme with the held service. The Theme
 * argument itself is not passed on.
 */
package theme.service;

import com.sx.aikeyboard.data.theme.Theme;
import com.sx.aikeyboard.data.theme.ThemeListener;
import com.sx.aikeyboard.service.ImeService;

public final class ThemeChangeListener implements ThemeListener {
    public final ImeService service;

    @Override
    public final void onThemeChanged(Theme theme) {
        ImeService.applyTheme(this.service);
    }

    public ThemeChangeListener(ImeService imeService) {
        this.service = imeService;
    }
}
