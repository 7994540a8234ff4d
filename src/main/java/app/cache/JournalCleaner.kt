/*
 * Runs one maintenance pass on a DiskLruCache under the lock of its i object: E, then J once l
 * reaches 2000, with each failure recorded in a flag instead of thrown.
 */
package app.cache

import app.io.timeouts.DiscardingSink
import com.seiko.imageloader.cache.disk.DiskLruCache
import java.io.IOException
import okio.Okio

/**
 * A background task that trims a [DiskLruCache] and rewrites its journal when needed.
 */
class JournalCleaner(
    val cache: DiskLruCache
) {
    fun clean() {
        synchronized(cache.i) {
            // Nothing runs unless o is true and p is false.
            if (!cache.o || cache.p) {
                return
            }

            try {
                cache.E()
            } catch (_: IOException) {
                cache.q = true
            }

            try {
                // The check is inclusive, so an l of exactly 2000 already triggers J.
                if (cache.l >= 2000) {
                    cache.J()
                }
            } catch (_: IOException) {
                cache.r = true
                cache.m = Okio.a(DiscardingSink())
            }
        }
    }
}
