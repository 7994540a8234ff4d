package com.sx.aikeyboard.ai.feature.main.reply

import androidx.lifecycle.Observer
import com.sx.business.domain.model.ai.ReplyType
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to [delegate] and equals any other function adapter wrapping the same function.
 */
internal class ReplyObserverAdapter(
    private val delegate: (List<ReplyType>?) -> Unit,
) : Observer<List<ReplyType>?>, FunctionAdapter {

    /**
     * Equal to any observer adapter around the same function, so equality-keyed observer
     * collections treat two such wrappers as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            delegate == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Kept consistent with equals.
     */
    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }

    override fun onChanged(value: List<ReplyType>?) {
        delegate.invoke(value)
    }
}
