package app.serial

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import io.ktor.network.util.a as pool
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlinx.io.Source
import kotlinx.io.readAtMostTo

/**
 * action picks the operation and the type that value must have. param is the string each operation
 * works with: the indent, the text, the SQL or the algorithm name.
 */
class DatabaseActionFunction(
    val param: String,
    val action: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (action) {
            0 -> {
                // Blank lines are padded to the indent, other lines are prefixed with it
                var line = value as String
                val isBlank = line.isBlank()
                val indent = param
                if (isBlank) {
                    // A blank line shorter than the indent becomes exactly the indent, and longer
                    // blank lines are kept unchanged.
                    if (line.length < indent.length) {
                        line = indent
                    }
                } else {
                    line = androidx.compose.foundation.gestures.a_2.q(indent, line)
                }
                line
            }
            1 -> {
                // The range must lie inside param, or substring throws.
                param.substring(value as IntRange)
            }
            7 -> {
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.I(param, value as SupportSQLiteDatabase)
            }
            else -> {
                // Hashes everything left in the source with the named digest algorithm
                val source = value as Source
                // getInstance throws NoSuchAlgorithmException for an unknown algorithm name.
                val digest = MessageDigest.getInstance(param)
                // The buffer is borrowed from a pool and handed back in finally, even when reading
                // throws.
                val buffer = pool.o() as ByteBuffer
                try {
                    while (!source.exhausted()) {
                        val remaining = buffer.remaining()
                        source.readAtMostTo(buffer)
                        if (remaining - buffer.remaining() == -1) {
                            break
                        }
                        // flip exposes the bytes just read to update, and clear readies the buffer
                        // for the next read.
                        buffer.flip()
                        digest.update(buffer)
                        buffer.clear()
                    }
                    digest.digest()
                } finally {
                    pool.d0(buffer)
                }
            }
        }
    }
}
