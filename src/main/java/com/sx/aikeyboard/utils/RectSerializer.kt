/*
 * Serializes android.graphics.Rect with kotlinx.serialization as a structure of four ints named
 * bottom, left, right and top. serialize writes them by index in descriptor order. deserialize
 * reads whatever indices the decoder reports, so input order does not matter, then rebuilds the
 * Rect in its constructor's argument order.
 */
package com.sx.aikeyboard.utils

import android.graphics.Rect
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RectSerializer : KSerializer<Rect> {

    /**
     * The element names become the keys in formats such as JSON. Their indices 0–3 are the ones
     * both methods use.
     */
    override val descriptor = buildClassSerialDescriptor("Rect") {
        element("bottom", Int.serializer().descriptor)
        element("left", Int.serializer().descriptor)
        element("right", Int.serializer().descriptor)
        element("top", Int.serializer().descriptor)
    }


    override fun deserialize(decoder: Decoder): Rect {
        val dec = decoder.beginStructure(descriptor)
        // A field missing from the input stays -1 in the resulting Rect.
        var _bottom = -1
        var _left = -1
        var _right = -1
        var _top = -1

        // The loop runs until the decoder reports DECODE_DONE. An index outside 0–3 throws
        // IllegalStateException.
        @Suppress("LABEL_NAME_CLASH") loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> _bottom = dec.decodeIntElement(descriptor, 0)
                1 -> _left = dec.decodeIntElement(descriptor, 1)
                2 -> _right = dec.decodeIntElement(descriptor, 2)
                3 -> _top = dec.decodeIntElement(descriptor, 3)
                else -> throw IllegalStateException("Unexpected index: $i")
            }
        }
        dec.endStructure(descriptor)

        // Rect's constructor takes left, top, right, bottom. For example,
        // {"bottom":40,"left":10,"right":30,"top":20} becomes Rect(10, 20, 30, 40).
        return Rect(_left, _top, _right, _bottom)
    }

    /**
     * All four fields are always written, with each index matching its descriptor element.
     */
    override fun serialize(encoder: Encoder, value: Rect) {
        encoder.beginStructure(descriptor).run {
            encodeIntElement(descriptor, 0, value.bottom)
            encodeIntElement(descriptor, 1, value.left)
            encodeIntElement(descriptor, 2, value.right)
            encodeIntElement(descriptor, 3, value.top)
            endStructure(descriptor)
        }
    }
}
