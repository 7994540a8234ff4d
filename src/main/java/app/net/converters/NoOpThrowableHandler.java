/*
 * Acts as a shared singleton Function1 that accepts a Throwable, does nothing with it and returns
 * Unit.
 */
package app.net.converters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpThrowableHandler implements Function1 {
    public static final NoOpThrowableHandler INSTANCE = new NoOpThrowableHandler();

    @Override
    public final Object invoke(Object obj) {
        // The cast means a non-Throwable argument throws ClassCastException; null passes the cast.
        Throwable th = (Throwable) obj;
        return Unit.a;
    }
}
