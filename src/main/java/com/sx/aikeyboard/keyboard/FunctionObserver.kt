/*
 * Wraps a ChangeCallback as an androidx Observer and passes each changed value to it. Equality and
 * hash code go by the wrapped callback, so two wrappers around the same callback compare equal.
 */
package com.sx.aikeyboard.keyboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(callback: ChangeCallback) : Observer<Any?>, FunctionAdapter {
    private val callback : ChangeCallback

    init {
        this.callback = callback
    }
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
