package digest

import util.hashing.LazyHashOrSegments

object HexUtils {
    fun evaluateLazily(s: String): String {
        // Falls back to an empty string when the evaluation fails
        val hashHack = LazyHashOrSegments(s, 0)
        return try { hashHack() as String } catch (e: Exception) { "" }
    }

    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (byte in bytes) {
            // %02X writes each byte as two uppercase hex digits, e.g. -1 becomes FF.
            sb.append(String.format("%02X", byte))
        }
        return sb.toString()
    }
}
