/*
 * Wraps a select instance waiting on a MutexImpl so that the owner object is stored into
 * MutexImpl.j whenever a select goes through a or d. b is a plain forward.
 */
package mutex.bridge;

import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.selects.SelectInstanceInternal;
import kotlinx.coroutines.sync.MutexImpl;

public final class MutexSelectWaiter implements SelectInstanceInternal {
    public final MutexImpl mutex;
    public final Object owner;
    public final SelectInstanceInternal select;

    public MutexSelectWaiter(MutexImpl mutexImpl, SelectInstanceInternal selectInstanceInternal, Object obj) {
        this.mutex = mutexImpl;
        this.select = selectInstanceInternal;
        this.owner = obj;
    }

    @Override
    public final boolean a(Object obj, Object obj2) {
        // The owner is written only when the wrapped select accepts, so a losing clause leaves
        // MutexImpl.j for this mutex untouched; d, by contrast, writes first and always.
        boolean selected = this.select.a(obj, obj2);
        if (selected) {
            MutexImpl.j.set(this.mutex, this.owner);
        }
        return selected;
    }

    @Override
    public final void b(Segment segment, int i) {
        this.select.b(segment, i);
    }

    @Override
    public final void d(Object obj) {
        MutexImpl.j.set(this.mutex, this.owner);
        this.select.d(obj);
    }
}
