/*
 * Invoking this function object reads the stored string and computes its result on each call. The
 * file-level suppression lets it reach the URI library's internal segment builder and codec.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.hashing

import com.eygraber.uri.PathSegments
import com.eygraber.uri.PathSegmentsBuilder
import com.eygraber.uri.UriCodec
import digest.HexUtils
import java.security.MessageDigest
import java.nio.charset.StandardCharsets

/** Computes the SHA-256 hex digest of [value] (kind 0) or splits it into decoded path segments. */
class LazyHashOrSegments(@JvmField val value: String?, @JvmField val kind_dimen: Int) :
    () -> Any {

    override fun invoke(): Any {
        val value = this.value
        when (kind_dimen) {
            0 -> {
                val md = MessageDigest.getInstance("SHA-256")
                // For kind 0 a null value throws here, while the segment branch maps null to empty
                // segments.
                md.update(value!!.toByteArray(StandardCharsets.UTF_8))
                val digest: ByteArray = md.digest()
                return HexUtils.toHex(digest)
            }
            else -> {
                if (value != null) {
                    val builder = PathSegmentsBuilder()
                    var start = 0
                    while (true) {
                        // Each slash ends a segment, and empty pieces between slashes are skipped.
                        // For "/a//b/", the loop adds "a" at the slash at index 2 and "b" at index
                        // 5, skips the pieces ending at indexes 0 and 3, and leaves start at 6.
                        val slash = value.indexOf('/', start)
                        if (slash <= -1) {
                            break
                        }
                        if (start < slash) {
                            builder.add(UriCodec.decode(value.substring(start, slash), false, false))
                        }
                        start = slash + 1
                    }
                    // Adds the text after the last slash, so "a/b" yields "a" and "b".
                    if (start < value.length) {
                        builder.add(UriCodec.decode(value.substring(start), false, false))
                    }
                    // When the builder holds no list, PathSegments.EMPTY is returned, as it is
                    // for null input.
                    return builder.build()
                }
                return PathSegments.EMPTY
            }
        }
    }
}
