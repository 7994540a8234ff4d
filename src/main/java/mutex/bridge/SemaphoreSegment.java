/*
 * A Segment node holding an atomic slot array. Both the array's length and g's result are
 * SemaphoreKt.f. h stores SemaphoreKt.e into one slot and then calls i, and toString prints field
 * c together with the hash code.
 */
package mutex.bridge;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment previous, int i) {
        super(id, previous, i);
        this.slots = new AtomicReferenceArray(SemaphoreKt.f);
    }

    @Override
    public final int g() {
        return SemaphoreKt.f;
    }

    @Override
    public final void h(int i, CoroutineContext coroutineContext) {
        this.slots.set(i, SemaphoreKt.e);
        i();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.c + ", hashCode=" + hashCode() + ']';
    }
}
