/*
 * Acts as a completion handler that cancels the stored job with a null cause, whatever Throwable
 * it receives. The two modes differ only in which logger static is read first, EndpointKt.a or
 * HttpTimeoutKt.a.
 */
package io.ktor.client.engine.cio;

import app.coroutines.CancellableJob;

import io.ktor.client.plugins.HttpTimeoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobSupport;

import org.slf4j.Logger;

public final class m implements Function1 {
    public final CancellableJob b;
    public final int a;

    @Override
    public final Object invoke(Object obj) {
        int i = this.a;
        // A null argument passes the cast, and the job is cancelled the same way.
        Throwable th = (Throwable) obj;
        Unit unit = Unit.a;
        JobSupport jobSupport = this.b;
        switch (i) {
            case 0:
                Logger endpointLogger = EndpointKt.a;
                // A null cause is passed, so the incoming Throwable is not forwarded to the job.
                jobSupport.cancel(null);
                return unit;
            default:
                Logger timeoutLogger = HttpTimeoutKt.a;
                jobSupport.cancel(null);
                return unit;
        }
    }

    /**
     * Mode comes second in the arguments and is kept in field a.
     */
    public m(CancellableJob cancellableJob, int i) {
        this.a = i;
        this.b = cancellableJob;
    }
}
