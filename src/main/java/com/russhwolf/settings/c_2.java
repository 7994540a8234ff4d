/*
 * Bundles a Function1, a SharedPreferencesSettings instance and a String into a no-argument
 * Function0, so the call can be made later. When invoked, it passes all three values unchanged to
 * one of six static SharedPreferencesSettings methods, chosen by the int a.
 */
package com.russhwolf.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class c_2 implements Function0 {
    /**
     * Selects the target in invoke: each of 0 to 4 maps to its own method, and any other value,
     * including a negative one, takes the default branch.
     */
    public final int a;
    public final Function1 b;
    public final SharedPreferencesSettings c;
    public final String d;

    public c_2(Function1 function1, SharedPreferencesSettings settings, String str, int i) {
        this.a = i;
        this.b = function1;
        this.c = settings;
        this.d = str;
    }

    // Picks the settings accessor to run by the index given at construction.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return SharedPreferencesSettings.a(this.b, this.c, this.d);
            case 1:
                return SharedPreferencesSettings.c(this.b, this.c, this.d);
            case 2:
                return SharedPreferencesSettings.h(this.b, this.c, this.d);
            case 3:
                return SharedPreferencesSettings.l(this.b, this.c, this.d);
            case 4:
                return SharedPreferencesSettings.b(this.b, this.c, this.d);
            // Covers 5 and every value outside 0 to 4.
            default:
                return SharedPreferencesSettings.e(this.b, this.c, this.d);
        }
    }
}
