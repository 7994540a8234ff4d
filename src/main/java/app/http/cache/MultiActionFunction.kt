package app.http.cache

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import app.ui.ListItemContent

import io.ktor.client.engine.UtilsKt
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.network.util.Timeout

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

import kotlin.jvm.internal.Ref

/**
 * actionCode picks the branch in invoke, and it dictates the types p1, p2, p3 and the argument
 * must have.
 */
class MultiActionFunction(private val p1: Any?, private val p2: Any?, private val p3: Any?, private val actionCode: Int)
    : (Any?) -> Any? {

    /**
     * Header lookup mode, with p2 and p3 as fallback lookups for single and multi-valued headers.
     */
    constructor(content: OutgoingContent, function: (String) -> String?, function1: (String) -> List<String>?)
        : this(content, function, function1, 0)

    override fun invoke(any: Any?): Any? {
        return when (actionCode) {
            0 -> {
                when (any as String) {
                    // A null value becomes an empty string.
                    HttpHeaders.g() -> (p1 as OutgoingContent).a()?.toString() ?: ""
                    HttpHeaders.h() -> (p1 as OutgoingContent).b()?.toString() ?: ""
                    // Checks the content's own headers first, then the p2 fallback, then
                    // UtilsKt.a().
                    HttpHeaders.A() -> {
                        (p1 as OutgoingContent).c()[HttpHeaders.A()] ?: (
                            p2  as (String) -> String?
                        )(HttpHeaders.A()) ?: UtilsKt.a()
                    }
                    else -> {
                        ((p1 as OutgoingContent).c()
                            .b(any) ?: (p3 as (String) -> List<String>?)(any) ?: emptyList())
                        .joinToString(";")
                    }
                }
            }

            1 -> Transformations.e(p1 as Function1<*, *>, p2 as Ref.ObjectRef<*>, p3 as MediatorLiveData<*>, any)

            2 -> LifecycleEffectKt.c(p1 as LifecycleOwner, p2 as Lifecycle.Event, p3 as State<*>, any as DisposableEffectScope)

            3 -> LifecycleEffectKt.e(p1 as LifecycleOwner, p2 as LifecycleStartStopEffectScope,
                p3 as Function1<*, *>, any as DisposableEffectScope)

            4 -> LifecycleEffectKt.s(p1 as LifecycleOwner, p2 as LifecycleResumePauseEffectScope,
                p3 as Function1<*, *>, any as DisposableEffectScope)

            5 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.j(p1 as String, p2 as String, p3 as Array<Any?>, any as SupportSQLiteDatabase)

            6 -> {
                val buffer = any as ByteBuffer
                // The outer loop repeats until the buffer is drained. The inner loop exits when
                // write returns 0, and the outer loop then retries.
                while (buffer.hasRemaining()) {
                    // A null timeout means the writes run without timeout.a()/b() around them.
                    val timeout = p1 as Timeout?
                    if (timeout == null) {
                        do {
                            (p2 as Ref.IntRef).element = (p3 as WritableByteChannel).write(buffer)
                        } while (buffer.hasRemaining() && p2.element > 0)
                    } else {
                        timeout.a()
                        try {
                            do {
                                (p2 as Ref.IntRef).element = (p3 as WritableByteChannel).write(buffer)
                            } while (buffer.hasRemaining() && p2.element > 0)
                        } finally {
                            // In finally so it is paired with timeout.a() even when write throws.
                            timeout.b()
                        }
                    }
                }
                Unit
            }

            else -> {
                // Emits list.size + 4 items; a list of 10 yields 14 items.
                val list = p1 as List<*>
                (any as LazyListScope).items(
                    list.size + 4,
                    itemContent = ComposableLambdaKt.composableLambdaInstance(
                        -1383636523, true,
                        ListItemContent(list, p2 as LazyListState, p3 as State<*>)
                    )
                )
                Unit
            }
        }
    }
}
