/*
 * Stores the X-Server-Time header minus the client clock in TimeSync; a missing or non-numeric
 * header leaves the offset unchanged.
 */
package request

import com.sx.multiplatform.data.remote.TimeSync
import io.ktor.client.plugins.api.OnResponseContext
import io.ktor.client.statement.HttpResponse

class ServerTimeSyncHandler {

  suspend operator fun invoke(context: OnResponseContext, response: HttpResponse) {
    val serverTs = response.headers["X-Server-Time"]?.toLongOrNull()
    
    if (serverTs != null) {
      val clientNow = System.currentTimeMillis()
      // For example, a server time of 1000 and a client time of 900 give an offset of 100.
      TimeSync.timeOffset = serverTs - clientNow
    }
  }
}
