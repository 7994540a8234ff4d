/*
 * Single-argument actions. One appends URL bytes one at a time into a shared builder, and the
 * other copies entries from an Options into a map.
 */
package app.imageloader.config

import com.seiko.imageloader.option.Options
import io.ktor.http.CodecsKt

/**
 * Single-argument actions: percent-encoding one byte into a [StringBuilder],
 * and copying the extra entries of an [Options] into a map.
 */
sealed interface UrlEncodingAction<T> : Function1<T, Unit> {
    class EncodeComponent(
        private val target: StringBuilder,
        private val spaceAsPlus: Boolean,
    ) : UrlEncodingAction<Byte> {
        override fun invoke(value: Byte) {
            when {
                // Bytes in either set are appended as their character. A space becomes '+' only
                // when spaceAsPlus is set and the byte is in neither set, and every other byte is
                // appended as CodecsKt.g returns it.
                value in CodecsKt.a -> target.append(value.toInt().toChar())
                value in CodecsKt.f -> target.append(value.toInt().toChar())
                spaceAsPlus && value == ' '.code.toByte() -> target.append('+')
                else -> target.append(CodecsKt.g(value))
            }
        }
    }

    class EncodeMap(
        private val clear: Boolean,
        private val target: Options,
    ) : UrlEncodingAction<MutableMap<String, Any?>> {
        override fun invoke(value: MutableMap<String, Any?>) {
            // With clear set, existing entries are dropped before the copy; otherwise copied keys
            // overwrite matching ones.
            if (clear) value.clear()
            value.putAll(target.k)
        }
    }

}
