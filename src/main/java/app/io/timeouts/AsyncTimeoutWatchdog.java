/*
 * A worker thread takes the next timeout from FileMover.c() while holding the shared
 * AsyncTimeout.h lock, then calls that timeout's k() after releasing the lock. It ends only when
 * the returned object is AsyncTimeout.l, which it sets to null before returning.
 */
package app.io.timeouts;

import app.files.FileMover;

import java.util.concurrent.locks.ReentrantLock;

import okio.AsyncTimeout;

public final class AsyncTimeoutWatchdog extends Thread {

    // Fires expired timeouts until the queue reports itself idle.
    @Override
    public final void run() {
        // An InterruptedException leaves the inner loop and lands here, so the thread starts
        // polling again instead of stopping.
        while (true) {
            try {
                while (true) {
                    ReentrantLock lock = AsyncTimeout.h;
                    lock.lock();
                    AsyncTimeout timeout;
                    try {
                        timeout = FileMover.c();
                        if (timeout == AsyncTimeout.l) {
                            // Clearing happens while the lock is still held, so other holders of
                            // AsyncTimeout.h see the change together with the exit.
                            AsyncTimeout.l = null;
                            return;
                        }
                    } finally {
                        lock.unlock();
                    }
                    // A null result just loops again without firing anything.
                    if (timeout != null) {
                        timeout.k();
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }

    public AsyncTimeoutWatchdog(String str) {
        super(str);
    }
}
