/*
 * Reads the advertising id by binding to the Play services identifier service and making one
 * binder call, or wraps a context in a weak reference. Both are zero-argument lambdas over a
 * context. The lookup must run off the main thread because it blocks on the connection's one-slot
 * queue until onServiceConnected hands over the binder, and once a bind succeeds it unbinds even
 * when the call throws.
 */
package ads.identifier

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import java.lang.ref.WeakReference

/**
 * Context-bound zero-argument lambdas: reading the advertising id through
 * the Play services binder, and wrapping the context in a weak reference.
 */
internal sealed interface AdIdFetcher : Function0<Any?> {
    class AdvertisingIdLookup(private val context: Context) : AdIdFetcher {
        override fun invoke(): Any? {
            // Checked first, because take() below would block the main thread while it waits for
            // the connection callback.
            val result: String? = if (Looper.getMainLooper() == Looper.myLooper()) {
                throw IllegalStateException("Cannot call in the main thread")
            } else {
                // Throws if this package is not installed, which ends the lookup before any bind.
                context.packageManager.getPackageInfo("com.android.vending", 0)
                val connection = AdIdServiceConnection()
                val intent = Intent("com.google.android.gms.ads.identifier.service.START").apply {
                    setPackage("com.google.android.gms")
                }
                val bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                if (bound) {
                    try {
                        check(!connection.consumed)
                        connection.consumed = true
                        // Blocks until onServiceConnected puts the binder in the queue.
                        val nativeProxy: IBinder = connection.binderQueue.take()
                        val req = Parcel.obtain()
                        val parcel = Parcel.obtain()
                        try {
                            req.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                            nativeProxy.transact(1, req, parcel, 0)
                            // Rethrows any exception the remote side wrote into the reply, so the
                            // string is read only after a clean reply.
                            parcel.readException()
                            parcel.readString()
                        } finally {
                            parcel.recycle()
                            req.recycle()
                        }
                    } finally {
                        context.unbindService(connection)
                    }
                } else {
                    ""
                }
            }
            return result.toString()
        }
    }

    class WeakHolder(private val context: Context) : AdIdFetcher {
        override fun invoke(): Any? = WeakReference(context)
    }
}
