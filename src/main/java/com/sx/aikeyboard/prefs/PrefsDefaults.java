package com.sx.aikeyboard.prefs;

import device.runner.ServiceFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PrefsDefaults {

    /**
     * Kotlin lazy builds this on first access to its value and reuses it afterwards.
     */
    public static final Lazy instance= LazyKt.lazy(
            new ServiceFactory(16)
    );
}
