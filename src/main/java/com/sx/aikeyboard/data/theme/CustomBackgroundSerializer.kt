/*
 * Converts CustomBackground to and from kotlinx.serialization formats by hand, in the shape the
 * serialization plugin produces. The companion's descriptor lists four elements by index.
 * serialize writes each value under its index. deserialize reads them back either in one fixed
 * pass or index by index, and records every index it read in a bitmask that goes to the
 * constructor with the values. The Suppress lets the file use the library's internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.sx.aikeyboard.data.theme

import android.graphics.Rect
import com.sx.aikeyboard.utils.RectSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
class CustomBackgroundSerializer : GeneratedSerializer<Theme.Custom.CustomBackground> {
    /**
     * Serializers for elements 0 to 3 in descriptor order; the Rect serializer is wrapped to
     * accept null, matching the nullable cropRect.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Int.serializer(), RectSerializer.nullable)

    override fun deserialize(decoder: Decoder): Theme.Custom.CustomBackground {
        val pluginGeneratedSerialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor)
        var croppedFilePath: String? = null
        var srcFilePath: String? = null
        var brightness = 0
        var cropRect: Rect? = null
        // one bit per element that was read
        var seen = 0

        // Formats that promise all elements in declared order, with none missing, take this branch
        // and read indexes 0 to 3 straight through.
        if (beginStructure.decodeSequentially()) {
            croppedFilePath = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0)
            srcFilePath = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1)
            brightness = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 2)
            cropRect = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, RectSerializer, null)
            // 15 is binary 1111, which marks all four elements as read.
            seen = 15
        } else {
            var reading = true
            while (reading) {
                // Other formats report indexes in whatever order the input has them; -1 (the
                // library's DECODE_DONE) ends the loop.
                val decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor)
                when (decodeElementIndex) {
                    -1 -> reading = false
                    0 -> {
                        croppedFilePath = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        srcFilePath = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        brightness = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        // The current cropRect is passed as the previous value, so a repeated key
                        // is decoded with what was read before.
                        cropRect = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, RectSerializer, cropRect)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor)
        // Elements never read keep their starting values: null strings, brightness 0 and a null
        // rect. The mask tells the constructor which ones arrived; for example, input holding only
        // elements 0 and 1 gives seen = 1 or 2 = 3.
        return Theme.Custom.CustomBackground(seen, croppedFilePath, srcFilePath, brightness, cropRect)
    }

    /**
     * Returns the shared companion descriptor, so every instance reports the same one.
     */
    override val descriptor: SerialDescriptor
        get() = Companion.descriptor

    override fun serialize(encoder: Encoder, value: Theme.Custom.CustomBackground) {
        val pluginGeneratedSerialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor)
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, value.croppedFilePath)
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, value.srcFilePath)
        // brightness is optional and left out while it holds its default of 70
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || value.brightness != 70) {
            // A brightness of 50 is always written, while 70 is written only when the format asks
            // for defaults through shouldEncodeElementDefault.
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 2, value.brightness)
        }
        // cropRect is written even when null, as a null element, because its descriptor entry is
        // not optional.
        beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, RectSerializer, value.cropRect)
        beginStructure.endStructure(pluginGeneratedSerialDescriptor)
    }

    /**
     * CustomBackground takes no type parameters, so there are no serializers to return.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    companion object {
        /**
         * This must stay above descriptor: companion initializers run top to bottom, and the
         * descriptor takes this instance as its owner.
         */
        val instance = CustomBackgroundSerializer()
        /**
         * The element order here fixes the indexes that serialize and deserialize use. The true on
         * brightness marks it optional, which matches its default being skipped on write.
         */
        val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sx.aikeyboard.data.theme.Theme.Custom.CustomBackground", instance, 4).apply {
            addElement("croppedFilePath", false)
            addElement("srcFilePath", false)
            addElement("brightness", true)
            addElement("cropRect", false)
        }
    }
}
