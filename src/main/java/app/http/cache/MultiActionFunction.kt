/*
 * Bundles three unrelated one-argument actions chosen by actionCode, and p1 to p3 are cast
 * differently for each. Code 0 turns a header name into a string value for an OutgoingContent,
 * using two lookup functions as fallbacks. Code 6 writes a ByteBuffer to a WritableByteChannel
 * until it is drained, keeps each write count in an IntRef and can wrap the writes in a Timeout.
 * Any other code adds items built from a list to a LazyListScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.http.cache

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import app.ui.ListItemContent

import io.ktor.client.engine.KTOR_DEFAULT_USER_AGENT
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.network.util.Timeout

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

import kotlin.jvm.internal.Ref

class MultiActionFunction(private val p1: Any?, private val p2: Any?, private val p3: Any?, private val actionCode: Int)
    : (Any?) -> Any? {

    /**
     * Fixes actionCode at 0, so p1 is the content, p2 the single-value header lookup and p3 the
     * multi-value lookup.
     */
    constructor(content: OutgoingContent, function: (String) -> String?, function1: (String) -> List<String>?)
        : this(content, function, function1, 0)

    override fun invoke(any: Any?): Any? {
        return when (actionCode) {
            0 -> {
                // Content-Length and Content-Type come from the content's typed properties, and a
                // missing value gives an empty string. Any other name joins all its values with
                // ";": values a and b give "a;b", and a name found in neither place gives "".
                when (any as String) {
                    HttpHeaders.ContentLength -> (p1 as OutgoingContent).contentLength?.toString() ?: ""
                    HttpHeaders.ContentType -> (p1 as OutgoingContent).contentType?.toString() ?: ""
                    // Checks the content's own headers first, then the p2 fallback, then
                    // KTOR_DEFAULT_USER_AGENT.
                    HttpHeaders.UserAgent -> {
                        (p1 as OutgoingContent).headers[HttpHeaders.UserAgent] ?: (
                            p2  as (String) -> String?
                        )(HttpHeaders.UserAgent) ?: KTOR_DEFAULT_USER_AGENT
                    }
                    else -> {
                        ((p1 as OutgoingContent).headers
                            .getAll(any) ?: (p3 as (String) -> List<String>?)(any) ?: emptyList())
                        .joinToString(";")
                    }
                }
            }

            6 -> {
                val buffer = any as ByteBuffer
                // The outer loop keeps running the inner write loop until the buffer is empty. A
                // write that reports 0 bytes ends only the current inner pass, not the whole call.
                while (buffer.hasRemaining()) {
                    // A null timeout means the writes run without timeout.start()/stop() around them.
                    val timeout = p1 as Timeout?
                    if (timeout == null) {
                        // p2 always holds the count from the latest write. The inner loop stops
                        // once the buffer is empty or a write reports no bytes.
                        do {
                            (p2 as Ref.IntRef).element = (p3 as WritableByteChannel).write(buffer)
                        } while (buffer.hasRemaining() && p2.element > 0)
                    } else {
                        timeout.start()
                        try {
                            do {
                                (p2 as Ref.IntRef).element = (p3 as WritableByteChannel).write(buffer)
                            } while (buffer.hasRemaining() && p2.element > 0)
                        } finally {
                            // In finally so it is paired with timeout.start() even when write throws.
                            timeout.stop()
                        }
                    }
                }
                Unit
            }

            else -> {
                // Declares list.size + 4 items, so a 10-element list gives 14 slots. Each slot is
                // drawn by ListItemContent, which also gets the LazyListState from p2 and the
                // State from p3.
                val list = p1 as List<*>
                (any as LazyListScope).items(
                    list.size + 4,
                    itemContent = composableLambdaInstance(
                        -1383636523, true,
                        ListItemContent(list, p2 as LazyListState, p3 as State<*>)
                    ) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
                )
                Unit
            }
        }
    }
}
