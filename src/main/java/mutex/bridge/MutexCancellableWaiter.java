/*
 * Wraps a cancellable continuation that waits on a MutexImpl, so that resuming it also stores the
 * waiting owner object into MutexImpl.j for that mutex. Most members forward unchanged to the
 * wrapped continuation. Only k and o add work: each resumes with a handler built from the mutex
 * and this wrapper, and each writes the owner.
 */
package mutex.bridge;

import app.channels.MutexTryLockHandler;
import app.net.sse.ActionCallback;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.MutexImpl;

public final class MutexCancellableWaiter implements CancellableContinuation, Waiter {
    public final CancellableContinuationImpl continuation;
    public final MutexImpl mutex;
    public final Object owner;

    public MutexCancellableWaiter(MutexImpl mutexImpl, CancellableContinuationImpl cancellableContinuationImpl, Object obj) {
        this.mutex = mutexImpl;
        this.continuation = cancellableContinuationImpl;
        this.owner = obj;
    }

    @Override
    public final void B(Object obj) {
        this.continuation.B(obj);
    }

    @Override
    public final boolean a(Throwable th) {
        return this.continuation.a(th);
    }

    @Override
    public final void b(Segment segment, int i) {
        this.continuation.b(segment, i);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.e;
    }

    @Override
    public final boolean isActive() {
        return this.continuation.isActive();
    }

    @Override
    public final Symbol k(Object obj, Function3 function3) {
        MutexImpl mutexImpl = this.mutex;
        // The resume value is cast to Unit, so any other value throws ClassCastException here and
        // also in t.
        Symbol symbol = this.continuation.F((Unit) obj, new MutexTryLockHandler(2, mutexImpl, this));
        // the owner is only recorded once the resume token was obtained
        if (symbol != null) {
            MutexImpl.j.set(mutexImpl, this.owner);
        }
        return symbol;
    }

    @Override
    public final void m(Function1 function1) {
        this.continuation.m(function1);
    }

    @Override
    public final void o(Object obj, Function3 function3) {
        // Unlike k, this path writes the owner unconditionally and before resuming. The given
        // Function3 is not used; an ActionCallback built from the mutex and this wrapper is passed
        // instead.
        MutexImpl.j.set(this.mutex, this.owner);
        this.continuation.t(Unit.a, new ActionCallback(9, this.mutex, this));
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }

    @Override
    public final void t(Object obj, Function1 function1) {
        this.continuation.t((Unit) obj, function1);
    }
}
