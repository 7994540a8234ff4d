package com.sx.aikeyboard.callback

/**
 * The type the app's merged listeners (CallbackAdapter, SelectionCallbacks) share; it asks for no
 * members of its own.
 */
interface Callback
