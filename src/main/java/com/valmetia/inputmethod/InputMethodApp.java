/*
 * Abstract base with only a public no-argument constructor.
 */
package com.valmetia.inputmethod;

public abstract class InputMethodApp {

    public InputMethodApp() {}
}
