/*
 * A Semaphore whose behaviour all comes from SemaphoreAndMutexImpl; both int arguments pass
 * straight to it.
 */
package mutex.bridge;

import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class PermitSemaphore extends SemaphoreAndMutexImpl implements Semaphore {
    public PermitSemaphore(int i, int i2) {
        super(i, i2);
    }
}
