/*
 * Many unrelated two-argument bodies sit behind one Function2 and are picked by kind inside
 * invoke. Several are fold steps over CoroutineContext elements, with the accumulator in p1 and
 * the element in p2: spotting copyable elements, adding child copies, counting, finding or
 * applying thread context elements, rendering to text, and the default branch that keeps the
 * interceptor last. Others build kotlinx.serialization serializers for parameterised classes, read
 * characters by index, or act as Koin factories taking a Scope and ParametersHolder. Most branches
 * cast p1 and p2 directly, so an argument of the wrong type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import com.sx.multiplatform.data.NetworkLogger
import com.sx.multiplatform.data.remote.plugins.RequestBodyPlugin
import com.sx.multiplatform.data.remote.plugins.TimeSyncPlugin
import com.sx.multiplatform.data.repository.ChatRepositoryImpl
import com.sx.multiplatform.data.repository.UserRepositoryImpl
import com.sx.multiplatform.domain.usecase.UserUseCase
import debug.weakmap.WeakMapEntry
import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.DefaultJson
import kotlin.Pair
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Two-argument lambda shared by many call sites; [kind] selects which body runs.
class DispatchingLambda(val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kind 0 is a fold predicate: once the accumulator is true it stays true, so the fold
            // answers whether any element is a CopyableThreadContextElement, e.g. (false,
            // copyable) gives true.
            0 -> return p1 as Boolean || p2 is CopyableThreadContextElement<*>
            1 -> {
                val context = p1 as CoroutineContext
                val contextMember = p2 as CoroutineContext.Element
                // Copyable elements are added as their copyForChild() result instead of the
                // element itself; every other element is added unchanged.
                return if (contextMember is CopyableThreadContextElement<*>) {
                    context + contextMember.copyForChild()
                } else context.plus(contextMember)
            }
            // Kind 2 returns the accumulator unchanged and ignores p2.
            2 -> return p1
            3 -> return WeakMapEntry(0, p1, p2)
            // Compares with equals, not identity.
            4 -> return p1 == p2
            5 -> {
                val count = p1 as Int
                val contextMember = p2 as CoroutineContext.Element
                // Kind 5 counts elements: folding from 0 over three elements gives 3; the cast
                // only checks that p2 is an Element.
                return count + 1
            }

            6 -> {
                var result: Any? = p1
                val contextMember = p2 as CoroutineContext.Element
                if (contextMember is ThreadContextElement<*>) {
                    val count = (p1 as? Int) ?: 1
                    // Kind 6 counts thread context elements but returns the element itself when it
                    // is the first one. Folding from 0: first such element gives the element,
                    // which is not an Int, so the next treats the count as 1 and gives 2, then 3;
                    // elements of other types leave the accumulator as it is.
                    result = if (count == 0) contextMember else count + 1
                }
                return result
            }

            7 -> {
                val current = p1 as ThreadContextElement<*>?
                val contextMember = p2 as CoroutineContext.Element
                // Kind 7 keeps the first ThreadContextElement found; later elements never replace
                // it.
                if (current != null) return current
                return if (contextMember is ThreadContextElement<*>) contextMember else null
            }

            8 -> {
                val state = p1 as ThreadState
                val contextMember = p2 as CoroutineContext.Element
                if (contextMember is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val element = contextMember as ThreadContextElement<Any?>
                    val oldValue = element.updateThreadContext(state.context)
                    // Kind 8 applies each thread context element to state.context and records the
                    // element with the value it returned in the same state, which is then passed
                    // to the next step.
                    state.append(element, oldValue)
                }
                return state
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val kc = p1 as KClass<Any>
                @Suppress("UNCHECKED_CAST")
                val types = p2 as List<KType>
                // The !! throws if no serializer list is returned for the type arguments.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // The classifier lambda reads types[0], so when it is called the list needs at
                // least one type.
                return kc.parametrizedSerializerOrNull(serializers) { types[0].classifier }
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val kc = p1 as KClass<Any>
                @Suppress("UNCHECKED_CAST")
                val types = p2 as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // Same as kind 9, then wraps a found serializer as nullable; a null result stays
                // null.
                return kc.parametrizedSerializerOrNull(serializers) { types[0].classifier }?.let { it.nullable }
            }

            // Kind 11 returns the character at p2; an index outside the text throws.
            11 -> return (p1 as CharSequence)[p2 as Int]
            12 -> {
                val arr = (p1 as HttpMethod).value
                val index = p2 as Int
                // HttpMethod.value is the method name, so for GET index 1 gives 'E'.
                val value = arr[index]
                return value
            }

            13 -> {
                val context = p1 as HttpRetryModifyRequestContext
                val builder = p2 as HttpRequestBuilder
                // Kind 13 only checks the argument types and returns Unit.
                return Unit
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = p1 as Pair<String, Int>
                val index = p2 as Int
                // Kind 14 indexes the pair's first string; the Int component is not read.
                return pair.first[index]
            }

            15 -> return false
            16 -> {
                val token = p1 as Char
                val sanitizedToken = p2 as Int
                // True only for a space; p2 is only cast.
                return token == ' '
            }

            17 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // A new KoinFragmentFactory on each call; scope and parameters are not used.
                return KoinFragmentFactory()
            }

            18 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val parametersHolder = p2 as org.koin.core.parameter.ParametersHolder
                return HttpClient(CIO) {
                    install(ContentNegotiation) {
                        // Responses and requests marked application/json go through the
                        // DefaultJson converter.
                        register(ContentType.Application.Json, KotlinxSerializationConverter(DefaultJson))
                    }
                    install(RequestBodyPlugin) {
                        // The body is encoded to a JSON string once per request; each call to
                        // bytes() turns that string into UTF-8 bytes.
                        bodyBuilder = { request, body ->
                            val jsonString = DefaultJson.encodeToString(body)
                            object : OutgoingContent.ByteArrayContent() {
                                override val contentType = ContentType.Application.Json
                                override fun bytes(): ByteArray = jsonString.encodeToByteArray()
                            }
                        }
                    }
                    install(TimeSyncPlugin)
                    install(Logging) {
                        logger = NetworkLogger()
                        // Requests are logged through NetworkLogger at INFO level.
                        level = LogLevel.INFO
                    }
                }
            }

            19 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Koin must be able to resolve a Settings instance from this scope, such as the
                // one kind 21 creates.
                return UserRepositoryImpl(
                    scope.get<Settings>(Settings::class, null, null)
                )
            }

            20 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return ChatRepositoryImpl(
                    scope.get<Settings>(Settings::class, null, null)
                )
            }

            21 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // The Context comes from the global Koin context, not the passed scope, so Koin
                // must be started with an Android Context registered; mode 0 is MODE_PRIVATE.
                val sharedPreferences = GlobalContext.get().get<Context>()
                    .getSharedPreferences("multiplatform_settings", 0)
                return SharedPreferencesSettings(sharedPreferences)
            }

            22 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // A new UserUseCase on each call; scope and parameters are not used.
                return UserUseCase()
            }

            23 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Kind 23 joins elements with a comma: "" and A give "A", then "A" and B give "A,
                // B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

            else -> {
                // The default kind adds an element so that the continuation interceptor always
                // ends up last in the context.
                val left = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var interceptor: ContinuationInterceptor? = null
                // Removing the element's own key first makes the new element replace an old one
                // with the same key.
                val minus = left.minusKey(element.key)
                if (minus === EmptyCoroutineContext) return element
                val interceptorKey = ContinuationInterceptor.Key
                interceptor = minus[interceptorKey] as ContinuationInterceptor?
                if (interceptor == null) return CombinedContext(minus, element)
                val rest = minus.minusKey(interceptorKey)
                return when {
                    rest === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                    else -> {
                        val cc = CombinedContext(rest, element)
                        // Example: left [Job, Dispatcher] plus a name element gives rest Job, so
                        // the result is ((Job, name), Dispatcher).
                        CombinedContext(cc, interceptor)
                    }
                }
            }
        }
    }
}
