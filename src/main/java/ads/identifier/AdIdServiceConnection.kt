package ads.identifier

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue

/**
 * [ServiceConnection] that hands the connected `IBinder` over through a
 * one-slot [LinkedBlockingQueue]; [consumed] marks that it was taken.
 */
internal class AdIdServiceConnection : ServiceConnection {
    /**
     * Capacity one, so a second put blocks until the first binder is taken.
     */
    val binderQueue = LinkedBlockingQueue<IBinder>(1)
    var consumed = false

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            // put may block; an interrupt drops the binder, and the waiting take() keeps waiting.
            binderQueue.put(service)
        } catch (_: InterruptedException) {
            // Interrupted while handing over the binder; ignored.
        }
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit
}
