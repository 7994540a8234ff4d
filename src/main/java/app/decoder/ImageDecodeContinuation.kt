/*
 * Stores the resume state of ImageDecoderDecoder.a; each invokeSuspend saves the result, marks
 * label and calls a again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.decoder

import com.seiko.imageloader.component.decoder.ImageDecoderDecoder
import kotlin.coroutines.jvm.internal.ContinuationImpl
import mutex.bridge.SemaphoreImpl

/**
 * Continuation for the suspending call [ImageDecoderDecoder.a].
 */
class ImageDecodeContinuation(
    val decoder: ImageDecoderDecoder,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null
    var semaphore: SemaphoreImpl?= null
    var spilledValue: Any?= null

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // The OR sets the sign bit only, so a label of 1 becomes Int.MIN_VALUE + 1 and its low
        // bits survive.
        label = label or Int.MIN_VALUE
        return decoder.a(this)
    }
}
