/*
 * Singleton factory whose configs read the device id each time bodyProvider is called and wrap it
 * as a JSON primitive.
 */
package request

import com.sx.android.base.DeviceInfo
import com.sx.multiplatform.data.remote.plugins.RequestBodyConfig
import kotlinx.serialization.json.JsonPrimitive

internal class RequestBodyConfigFactory private constructor() : () -> RequestBodyConfig {

  override operator fun invoke(): RequestBodyConfig = RequestBodyConfig().apply {
    bodyProvider = { JsonPrimitive(DeviceInfo.getDeviceId()) }
  }
  
    
  internal companion object {
    
    /**
     * The private constructor leaves this as the only instance.
     */
    val instance = RequestBodyConfigFactory()
  }
}
