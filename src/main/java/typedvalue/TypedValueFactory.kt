/*
 * Singleton factory that returns a new TypedValue on every call.
 */
package typedvalue

import android.util.TypedValue

internal class TypedValueFactory private constructor() : () -> TypedValue {

  override fun invoke(): TypedValue = TypedValue()
  
    
  internal companion object {
    
    val instance = TypedValueFactory()
  }
}
