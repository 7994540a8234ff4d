package request

import com.sx.multiplatform.data.remote.TimeSync
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder

/**
 * Adds the X-Timestamp header: the client time corrected by the server time offset.
 */
class TimestampHeaderInjector {

  suspend operator fun invoke(context: OnRequestContext, request: HttpRequestBuilder, content: Any) {
    // Client time 1000 with offset 250 gives 1250; before any response the offset term adds
    // nothing.
    val clientTs = (System.currentTimeMillis() + TimeSync.timeOffset).toString()
    
    request.headers.append("X-Timestamp", clientTs)
  }
}
