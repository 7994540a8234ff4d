/*
 * Runs one of several configuration actions chosen by caseId: formatting a byte as two hex digits,
 * naming a class, registering Koin singletons, or tuning a Json or memory-cache builder. The
 * argument is cast to the type each case expects, so an argument of another type throws
 * ClassCastException.
 */
package app.setup

import app.coroutines.DispatchingLambda
import com.seiko.imageloader.cache.memory.MemoryCacheBuilder
import com.sx.multiplatform.data.repository.ChatRepository
import com.sx.multiplatform.domain.repository.UserRepository
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.ext.getFullName
import kotlin.reflect.KClass

/**
 * Configuration lambdas sharing one class; [caseId] selects the behaviour.
 */
class ConfigLambda(private val caseId: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            5 -> {
                // Formats as two lowercase hex digits, so 10 gives "0a" and -1 gives "ff", because
                // negative bytes are shown unsigned.
                val byte = p1 as Byte
                String.format("%02x", byte)
            }

            6 -> {
                val byte = p1 as Byte
                String.format("%02x", byte)
            }

            7 -> (p1 as KClass<*>).getFullName()
            11 -> {
                p1 as Module
                // Each repository singleton's factory is a DispatchingLambda picked by its number
                // and cast to Koin's Definition type.
                p1.single<UserRepository>(definition = DispatchingLambda(19) as Definition<UserRepository>)
                p1.single<ChatRepository>(definition = DispatchingLambda(20) as Definition<ChatRepository>)
                Unit
            }

            13 -> {
                p1 as JsonBuilder
                // Lets decoding skip JSON fields that have no matching property.
                p1.ignoreUnknownKeys = true
                Unit
            }

            16 -> {
                p1 as MemoryCacheBuilder
                p1.maxSize(50)
                Unit
            }

            else -> {
                // Any caseId without a branch lands here, so p1 must then be a MemoryCacheBuilder.
                p1 as MemoryCacheBuilder
                p1.maxSize(50)
                Unit
            }
        }
    }
}
