package request

import com.sx.multiplatform.data.remote.plugins.RequestBodyConfig

internal class RequestBodyConfigFactory private constructor() : () -> RequestBodyConfig {

  /**
   * Each call builds a fresh config with its own bodyProvider set.
   */
  override operator fun invoke(): RequestBodyConfig = RequestBodyConfig().apply {
    bodyProvider = kotlinx.serialization.json.a_2(17)
  }
  
    
  internal companion object {
    
    val instance = RequestBodyConfigFactory()
  }
}
