package app.setup

import app.coroutines.DispatchingLambda
import com.seiko.imageloader.cache.memory.MemoryCacheBuilder
import com.seiko.imageloader.component.ComponentRegistryBuilder
import com.seiko.imageloader.component.decoder.BitmapFactoryDecoder
import com.seiko.imageloader.component.decoder.GifDecoder
import com.seiko.imageloader.component.decoder.ImageDecoderDecoder
import com.seiko.imageloader.component.decoder.SvgDecoder
import com.seiko.imageloader.component.decoder.VideoFrameDecoder
import com.seiko.imageloader.component.fetcher.AssetUriFetcher
import com.seiko.imageloader.component.fetcher.Base64Fetcher
import com.seiko.imageloader.component.fetcher.BitmapFetcher
import com.seiko.imageloader.component.fetcher.ByteArrayFetcher
import com.seiko.imageloader.component.fetcher.ByteBufferFetcher
import com.seiko.imageloader.component.fetcher.ContentUriFetcher
import com.seiko.imageloader.component.fetcher.DrawableFetcher
import com.seiko.imageloader.component.fetcher.KtorUrlFetcher
import com.seiko.imageloader.component.fetcher.OkioPathFetcher
import com.seiko.imageloader.component.fetcher.ResourceUriFetcher
import com.seiko.imageloader.component.keyer.KtorUrlKeyer
import com.seiko.imageloader.component.keyer.UriKeyer
import com.seiko.imageloader.component.mapper.AndroidUriMapper
import com.seiko.imageloader.component.mapper.FileToPathMapper
import com.seiko.imageloader.component.mapper.KtorUrlMapper
import com.seiko.imageloader.component.mapper.ResourceIntMapper
import com.seiko.imageloader.component.mapper.ResourceUriMapper
import com.seiko.imageloader.component.mapper.StringToUriMapper
import com.seiko.imageloader.component.mapper.UriToPathMapper
import com.sx.multiplatform.data.NetworkLogger
import com.sx.multiplatform.data.remote.plugins.RequestBodyConfig
import com.sx.multiplatform.data.repository.ChatRepository
import com.sx.multiplatform.domain.repository.UserRepository
import debug.weakmap.WeakMapEntry
import request.RequestBodyInjector
import request.ServerTimeSyncHandler
import request.TimestampHeaderInjector
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.DefaultJson
import io.ktor.util.CaseInsensitiveString
import io.ktor.util.caseInsensitive
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okio.FileSystem
import org.jetbrains.compose.resources.ResourceItem
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.ext.getFullName
import android.os.Build
import kotlin.reflect.KClass

/**
 * Configuration lambdas sharing one class; [caseId] selects the behaviour.
 */
class ConfigLambda(private val caseId: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 to the type its caseId expects, so a mismatched argument throws
        // ClassCastException. Configuration branches return Unit and only the conversion branches
        // return a value.
        return when (caseId) {
            0 -> {
                // Unwraps the case-insensitive key to its plain content string, keeping the
                // original spelling.
                val entry = p1 as Map.Entry<CaseInsensitiveString, Any?>
                WeakMapEntry(1, entry.key.content, entry.value)
            }

            1 -> {
                val entry = p1 as Map.Entry<String, Any?>
                // This is the reverse of case 0: the String key is wrapped so that later
                // comparisons ignore case.
                WeakMapEntry(1, entry.key.caseInsensitive(), entry.value)
            }

            2 -> (p1 as CaseInsensitiveString).content
            3 -> (p1 as String).caseInsensitive()
            4 -> (p1 as ResourceItem).a()

            5 -> {
                val byte = p1 as Byte
                // Formatter prints a negative Byte as its unsigned value, padded to two lowercase
                // digits: -1 gives "ff" and 10 gives "0a".
                String.format("%02x", byte)
            }

            6 -> {
                val byte = p1 as Byte
                String.format("%02x", byte)
            }

            7 -> (p1 as KClass<*>).getFullName()
            11 -> {
                p1 as Module
                // Koin single gives one shared instance per container for each repository
                // interface.
                p1.single<UserRepository>(definition = DispatchingLambda(19) as Definition<UserRepository>)
                p1.single<ChatRepository>(definition = DispatchingLambda(20) as Definition<ChatRepository>)
                Unit
            }

            13 -> {
                p1 as JsonBuilder
                p1.ignoreUnknownKeys = true
                Unit
            }

            15 -> {
                p1 as ComponentRegistryBuilder
                // The add calls fill the registry lists in this order, so reordering can change
                // which mapper, fetcher or decoder handles an input.
                p1.run {

                    add(
                        mapper = KtorUrlMapper(),
                    )
                    add(
                        keyer = KtorUrlKeyer(),
                    )
                    add(
                        fetcher = KtorUrlFetcher.Factory(DispatchingLambda(0)),
                    )
                    add(
                        fetcher = Base64Fetcher.Factory(),
                    )
                    add(
                        decoder = SvgDecoder.Factory(null),
                    )
                    add(
                        mapper = FileToPathMapper(),
                    )
                    add(
                        fetcher = ByteBufferFetcher.Factory(),
                    )
                    add(
                        mapper = AndroidUriMapper(),
                    )
                    add(
                        mapper = ResourceUriMapper(null),
                    )
                    add(
                        mapper = ResourceIntMapper(null),
                    )
                    add(
                        keyer = UriKeyer(null),
                    )
                    add(
                        fetcher = AssetUriFetcher.Factory(null),
                    )
                    add(
                        fetcher = ContentUriFetcher.Factory(null),
                    )
                    add(
                        fetcher = ResourceUriFetcher.Factory(null),
                    )
                    add(
                        fetcher = DrawableFetcher.Factory(),
                    )
                    add(
                        decoder = VideoFrameDecoder.Factory(),
                    )

                    // ImageDecoder is available from API 28
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // ImageDecoder also handles GIF, so the separate GIF and BitmapFactory
                        // decoders are registered only below API 28.
                        add(
                            decoder = ImageDecoderDecoder.Factory(null, 4),
                        )
                    } else {
                        // GifDecoder is registered ahead of the general BitmapFactory decoder.
                        add(
                            decoder = GifDecoder.Factory(),
                        )
                        add(
                            decoder = BitmapFactoryDecoder.Factory(null, 4),
                        )
                    }

                    add(
                        mapper = StringToUriMapper(),
                    )
                    add(
                        mapper = UriToPathMapper(),
                    )
                    add(
                        fetcher = BitmapFetcher.Factory(),
                    )
                    add(
                        fetcher = ByteArrayFetcher.Factory(),
                    )
                    // The Okio path fetcher comes last and is added only when a system file system
                    // is present.
                    FileSystem.SYSTEM?.also {
                        add(
                            fetcher = OkioPathFetcher.Factory(it),
                        )
                    }
                }
                Unit
            }

            16 -> {
                p1 as MemoryCacheBuilder
                p1.c = 50
                Unit
            }

            else -> {
                // Any caseId other than 0–15 lands here, so p1 must then be a MemoryCacheBuilder.
                p1 as MemoryCacheBuilder
                p1.c = 50
                Unit
            }
        }
    }
}
