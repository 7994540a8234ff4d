/*
 * Wraps one deferred action behind a numeric id so it can be passed around as a no-argument
 * function. Only id 3 is handled: it copies one reflected field of a DeviceInfo into a JSONObject
 * under that field's JSON key.
 */
package app.lambdas

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.tongdun.mobrisk.beans.DeviceInfo

import java.lang.reflect.Field

import org.json.JSONObject

import app.annotations.JsonKeyAlias
import app.imageloader.config.CacheConfigurator
import app.setup.ConfigLambda

class DeferredCall(
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            3 -> {
                val field = p1 as Field
                field.isAccessible = true
                var key = field.name
                // an alias annotation overrides the field name as JSON key
                for (annotation in field.declaredAnnotations) {
                    if (annotation is JsonKeyAlias) {
                        key = annotation.value
                        break
                    }
                }
                // Private fields can only be read after isAccessible is set above. A null field
                // value is passed to put as null rather than as the text "null".
                val value = field.get(p2 as DeviceInfo)
                // Returns the same JSONObject that put mutates, so the caller gets the target
                // object back.
                return (p3 as JSONObject).put(key, value?.toString())
            }

            else -> throw IllegalArgumentException("DeferredCall id $id")
        }
    }
}
