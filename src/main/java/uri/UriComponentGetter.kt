package uri

import com.eygraber.uri.UriCodec
import com.eygraber.uri.parts.Part
import com.eygraber.uri.uris.AbstractHierarchicalUri

/**
 * Lazily computed components of a hierarchical URI, selected by [kind].
 */
class UriComponentGetter(
  @JvmField val uri: AbstractHierarchicalUri,
  @JvmField val kind: Int
) : () -> Any? {

  override fun invoke(): Any? = when (kind) {
    // Null for an empty result, since last() throws on an empty collection.
    0 -> uri.d().takeIf { it.isNotEmpty() }?.last()
    // Part built from the text before '@', or from null when there is none
    1 -> uri.y().let { userInfo ->
      Part.a(userInfo?.run {
        indexOf('@').takeUnless { it == -1 }?.let { substring(0, it) }
      })
    }
    2 -> uri.b.value.b()
    3 -> uri.b.value.c()
    // Decoded text between '@' and the port separator (or the end)
    4 -> uri.y()?.run {
      // Without '@' this is -1, so the text is read from index 0.
      val atIndex = indexOf('@')
      val portSeparator = AbstractHierarchicalUri.b(this)
      UriCodec.a(
        if (portSeparator == -1) substring(atIndex + 1) else substring(atIndex + 1, portSeparator),
        false,
        false
      )
    }
    // Decoded port after the port separator, or -1 when missing or not a number
    else -> uri.y()?.run {
      // A separator at the very end leaves an empty string, which fails toInt and yields -1.
      AbstractHierarchicalUri.b(this).takeUnless { it == -1 }?.let {
        val decoded = UriCodec.a(substring(it + 1), false, false)
        try {
          decoded.toInt()
        } catch (e: NumberFormatException) {
          null
        }
      }
    } ?: -1
  }
}
