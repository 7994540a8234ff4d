package app.decoder

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelLazy
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.seiko.imageloader.`DrawablePainter$callback$2$1`
import com.seiko.imageloader.Image
import com.seiko.imageloader.component.decoder.BitmapFactoryDecoder
import com.seiko.imageloader.component.decoder.DecodeResult
import com.seiko.imageloader.component.decoder.GifDecoder
import com.seiko.imageloader.component.decoder.ImageDecoderDecoder
import com.seiko.imageloader.component.decoder.`ImageDecoderDecoder$decode$lambda$3$lambda$2$$inlined$decodeBitmap$1`
import com.seiko.imageloader.component.decoder.`ImageDecoderDecoder$decode$lambda$3$lambda$2$$inlined$decodeDrawable$1`
import com.seiko.imageloader.intercept.DecodeInterceptor
import com.seiko.imageloader.intercept.DiskCacheInterceptor
import com.seiko.imageloader.intercept.FetchInterceptor
import com.seiko.imageloader.intercept.Interceptors
import com.seiko.imageloader.intercept.MappedInterceptor
import com.seiko.imageloader.util.BitmapKt
import com.seiko.imageloader.util.DecodeUtils
import com.seiko.imageloader.util.ExifData
import com.seiko.imageloader.util.ExifUtils
import com.seiko.imageloader.util.ExifUtilsKt
import com.seiko.imageloader.util.FrameDelayRewritingSource
import com.seiko.imageloader.util.MovieDrawable
import com.seiko.imageloader.util.ScaleDrawable
import com.sx.aikeyboard.ViewModelEntryPoint
import com.sx.aikeyboard.ViewModelFactory
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyMainPage
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyMainViewModel
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainPage
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainViewModel
import com.sx.aikeyboard.ai.feature.type.AIReplyTypePage
import com.sx.aikeyboard.ai.feature.type.AIReplyTypeViewModel
import com.sx.aikeyboard.ui.guide.ChatMessage
import com.sx.aikeyboard.ui.setup.SetupPageFragment
import com.sx.aikeyboard.ui.setup.SetupRequirement
import com.sx.android.base.AppContext
import com.sx.android.base.ktx.showToast
import dagger.hilt.android.EntryPointAccessors
import device.ScreenInfo
import app.compat.ExifInterfaceInputStream
import app.lambdas.DeferredAction
import app.serial.SealedDescriptorBuilder
import app.descriptors.ContextAwareDescriptor
import app.resources.ResourcePathFilter
import app.zip.EocdRecord
import app.codec.BufferSpec
import app.painter.ImagePainter
import digest.HexUtils
import io.ktor.http.content.OutgoingContent
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.sync.SemaphoreKt
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import okio.FileSystem
import okio.Okio
import okio.Path
import okio.RealBufferedSource
import okio.ZipFileSystem
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt
import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.androidx.scope.AndroidScopeArchetypesKt
import org.koin.androidx.scope.ComponentActivityExtKt
import org.koin.androidx.scope.`ComponentActivityExtKt$createActivityRetainedScope$$inlined$viewModels$default$1`
import org.koin.androidx.scope.`ComponentActivityExtKt$createActivityRetainedScope$$inlined$viewModels$default$2`
import org.koin.androidx.scope.`ComponentActivityExtKt$createActivityRetainedScope$$inlined$viewModels$default$3`
import org.koin.androidx.scope.RetainedScopeActivity
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.scope.ScopeHandlerViewModel
import org.koin.core.scope.Scope

/**
 * Shared lazy/deferred task; [kind] selects which operation runs on [target].
 */
class DispatchingTask(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            28 -> return (target as Array<Any?>).iterator()
            27 -> {
                val size = (target as BufferSpec).size
                val bytes = ByteArray(size) { 0 }
                return bytes
            }
            26 -> {
                val activity = target as RetainedScopeActivity
                val factoryProducer =
                    `ComponentActivityExtKt$createActivityRetainedScope$$inlined$viewModels$default$1`(activity)
                val viewModelClass = ScopeHandlerViewModel::class
                val storeProducer =
                    `ComponentActivityExtKt$createActivityRetainedScope$$inlined$viewModels$default$2`(activity)
                val extrasProducer =
                    `ComponentActivityExtKt$createActivityRetainedScope$$inlined$viewModels$default$3`(activity)
                val viewModel =
                    ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer).value
                // The scope is created only when the retained view model holds none. Later calls
                // return the same scope for as long as that view model lives.
                if (viewModel.a == null) {
                    viewModel.a = ComponentCallbackExtKt.a(activity).b(
                        KoinScopeComponentKt.a(activity),
                        KoinScopeComponentKt.b(activity),
                        null,
                        AndroidScopeArchetypesKt.b
                    )
                }
                val scope = viewModel.a!!
                return scope
            }
            25 -> {
                val activity = target as ScopeActivity
                val koin = ComponentCallbackExtKt.a(activity)
                val scopeId = KoinScopeComponentKt.a(activity)
                val registry = koin.c
                // An existing scope with the activity's id is reused. A new one is created only
                // when the registry has none.
                val existing = registry.c[scopeId] as Scope?
                val scope = existing
                    ?: ComponentActivityExtKt.a(activity, activity, AndroidScopeArchetypesKt.a)
                return scope
            }
            24 -> {
                val resourceFileSystem = target as ResourceFileSystem
                val classLoader = resourceFileSystem.b
                val systemFileSystem = resourceFileSystem.c

                // Directory roots on the class path.
                val fileRoots = ArrayList<Pair<FileSystem, Path>>()
                for (url in Collections.list(classLoader.getResources(""))) {
                    // Only "file" URLs become directory roots; other protocols are skipped.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair<FileSystem, Path>(systemFileSystem, Path.Companion.b(File(url.toURI())))
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }

                // Jar roots, located through their manifests.
                val jarRoots = ArrayList<Pair<FileSystem, Path>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var root: Pair<FileSystem, Path>? = null
                    if (urlString.startsWith("jar:file:", false)) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            // The "jar:" prefix and everything from the last "!" are cut away. For
                            // example, "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" becomes
                            // "file:/x/a.jar".
                            val zipPath = Path.Companion.b(File(URI.create(urlString.substring(4, suffixStart))))
                            val handle = systemFileSystem.C(zipPath)
                            val zipFileSystem: ZipFileSystem
                            try {
                                // Scan backwards for the end of central directory record.
                                var scanOffset = handle.h() - 22
                                // The fixed part of the end of central directory record is 22
                                // bytes, so a shorter file cannot be a zip. The scan starts at the
                                // last offset where that record could begin and walks back one
                                // byte at a time.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.h())
                                }
                                // The archive comment length is a 16-bit field, so the record
                                // starts at most about 64 KiB before the last possible offset. The
                                // bound is clamped to 0 for small files, and the scan fails once
                                // it passes this bound.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var eocdSource: RealBufferedSource
                                var diskNumber = 0
                                var diskWithCentralDir = 0
                                var entryCount = 0L
                                var totalEntryCount = 0L
                                while (true) {
                                    eocdSource = Okio.b(handle.j(scanOffset))
                                    try {
                                        if (eocdSource.d() == 101010256) {
                                            // Each two-byte field is masked to 16 bits so it reads
                                            // as unsigned. A stored 0xFFFF gives 65535, not -1.
                                            diskNumber = eocdSource.j().toInt() and 0xffff
                                            diskWithCentralDir = eocdSource.j().toInt() and 0xffff
                                            entryCount = (eocdSource.j().toInt() and 0xffff).toLong()
                                            totalEntryCount = (eocdSource.j().toInt() and 0xffff).toLong()
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        eocdSource.close()
                                        throw e
                                    }
                                    eocdSource.close()
                                    scanOffset -= 1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }

                                val commentByteCount: Int
                                var record: EocdRecord
                                val comment: String
                                try {
                                    // Only single-disk archives are accepted. The entry counts
                                    // must match and both disk numbers must be zero.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the central directory size, which is not needed here.
                                    eocdSource.skip(4L)
                                    // The central directory offset is a 32-bit field. It is masked
                                    // so offsets above 2 GiB stay positive.
                                    val centralDirectoryOffset = eocdSource.d().toLong() and 0xffffffffL
                                    commentByteCount = eocdSource.j().toInt() and 0xffff
                                    record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    comment = eocdSource.p(commentByteCount.toLong())
                                } catch (e: Throwable) {
                                    eocdSource.close()
                                    throw e
                                }
                                eocdSource.close()

                                // Optional zip64 locator just before the record.
                                val zip64LocatorOffset = scanOffset - 20
                                // The zip64 locator is 20 bytes long and, when present, sits
                                // directly before the end record. A nonpositive offset leaves no
                                // room for it.
                                if (zip64LocatorOffset > 0L) {
                                    Okio.b(handle.j(zip64LocatorOffset)).use { locatorSource ->
                                        if (locatorSource.d() == 117853008) {
                                            val zip64Disk = locatorSource.d()
                                            val zip64EocdOffset = locatorSource.g()
                                            // The locator must name disk 0 and a total disk count
                                            // of 1. Anything else is treated as a spanned archive.
                                            if (locatorSource.d() != 1 || zip64Disk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            record = Okio.b(handle.j(zip64EocdOffset)).use { zip64Source ->
                                                val signature = zip64Source.d()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipFilesKt.b(101075792) +
                                                            " but was " + ZipFilesKt.b(signature)
                                                    )
                                                }
                                                // Skips the 8-byte record size and the two 2-byte
                                                // version fields that follow the signature.
                                                zip64Source.skip(12L)
                                                val zip64DiskNumber = zip64Source.d()
                                                val zip64DiskWithCentralDir = zip64Source.d()
                                                val zip64EntryCount = zip64Source.g()
                                                if (zip64EntryCount != zip64Source.g() || zip64DiskNumber != 0 ||
                                                    zip64DiskWithCentralDir != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the 8-byte central directory size to reach
                                                // the offset.
                                                zip64Source.skip(8L)
                                                val zip64CentralDirectoryOffset = zip64Source.g()
                                                // The zip64 values replace the entry count and
                                                // offset. The comment length still comes from the
                                                // classic record.
                                                EocdRecord(zip64EntryCount, zip64CentralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }

                                val entries = ArrayList<ZipEntry>()
                                // Every entry is parsed, even when it is dropped, because each
                                // read advances the stream to the next header.
                                Okio.b(handle.j(record.centralDirectoryOffset)).use { centralDirectorySource ->
                                    for (index in 0L until record.entryCount) {
                                        val entry = ZipFilesKt.c(centralDirectorySource)
                                        // A local header must start before the central directory.
                                        // Otherwise the archive is rejected.
                                        if (entry.g >= record.centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries accepted by ResourcePathFilter.keepPath are
                                        // put into the zip file system.
                                        if (ResourcePathFilter.keepPath(entry.a)) {
                                            entries.add(entry)
                                        }
                                    }
                                }
                                zipFileSystem = ZipFileSystem(zipPath, systemFileSystem, ZipFilesKt.a(entries), comment)
                            } catch (e: Throwable) {
                                // On failure a close error is attached as suppressed, so the
                                // original exception is the one that propagates.
                                try {
                                    handle.close()
                                } catch (closeError: Throwable) {
                                    e.addSuppressed(closeError)
                                }
                                throw e
                            }
                            // Once the file system is built, an error while closing the handle is
                            // ignored and the root is still added.
                            try {
                                handle.close()
                            } catch (ignored: Throwable) {
                            }
                            root = Pair(zipFileSystem, ResourceFileSystem.e)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come before jar roots in the result.
                return fileRoots + jarRoots
            }
            23 -> {
                return SemaphoreKt.a(100)
            }
            20 -> {
                val serializer = target as ObjectSerializer<*>
                val descriptor = SerialDescriptorsKt.c(
                    "kotlin.Unit",
                    StructureKind.OBJECT,
                    arrayOf<SerialDescriptor>(),
                    DeferredAction(serializer, 23)
                )
                return descriptor
            }
            19 -> {
                val descriptorImpl = target as SerialDescriptorImpl
                val hashCode = PluginGeneratedSerialDescriptorKt.a(
                    descriptorImpl,
                    descriptorImpl.j
                )
                return hashCode
            }
            18 -> {
                return FrameworkSQLiteOpenHelper.c(target as FrameworkSQLiteOpenHelper)
            }
            17 -> {
                return SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            }
            16 -> {
                return AndroidSQLiteDriverConnectionPool.c(target as AndroidSQLiteDriverConnectionPool)
            }
            15 -> {
                return SharedSQLiteStatement.a(target as SharedSQLiteStatement)
            }
            14 -> {
                return RoomDatabase.b(target as Callable<*>)
            }
            13 -> {
                return RoomDatabase.d(target as Runnable)
            }
            12 -> {
                val serializer = target as SealedClassSerializer<*>
                val descriptor = SerialDescriptorsKt.c(
                    "com.sx.aikeyboard.data.theme.Theme",
                    PolymorphicKind.SEALED,
                    arrayOf<SerialDescriptor>(),
                    SealedDescriptorBuilder(serializer, 0)
                )
                return descriptor
            }
            11 -> {
                val serializer = target as PolymorphicSerializer<*>
                val descriptor = SerialDescriptorsKt.c(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    arrayOf<SerialDescriptor>(),
                    DeferredAction(serializer, 16)
                )
                return ContextAwareDescriptor(descriptor, serializer.a)
            }
            10 -> {
                return (target as OutgoingContent.ReadChannelContent).e()
            }
            9 -> {
                // Throws when the page has no context, for example before it is attached.
                val context = (target as AIReplyTypePage).getContext()!!
                val point = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    ViewModelEntryPoint::class.java
                )
                val factory = (ViewModelFactory.viewModelClasses as Map<*, *>).get(
                    AIReplyTypeViewModel::class
                ) as ((ViewModelEntryPoint) -> Any?)?
                if (factory != null) {
                    val aIReplyTypeViewModel = factory(point) as AIReplyTypeViewModel
                    return aIReplyTypeViewModel
                }
                throw IllegalStateException(
                    "No ViewModel registered for class: " + AIReplyTypeViewModel::class.simpleName
                )
            }
            8 -> {
                val context = (target as AITopicMainPage).getContext()!!
                val point = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    ViewModelEntryPoint::class.java
                )
                val factory = (ViewModelFactory.viewModelClasses as Map<*, *>).get(
                    AITopicMainViewModel::class
                ) as ((ViewModelEntryPoint) -> Any?)?
                if (factory != null) {
                    val aITopicMainViewModel = factory(point) as AITopicMainViewModel
                    return aITopicMainViewModel
                }
                throw IllegalStateException(
                    "No ViewModel registered for class: " + AITopicMainViewModel::class.simpleName
                )
            }
            7 -> {
                val context = (target as AIReplyMainPage).getContext()!!
                val point = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    ViewModelEntryPoint::class.java
                )
                val factory = (ViewModelFactory.viewModelClasses as Map<*, *>).get(
                    AIReplyMainViewModel::class
                ) as ((ViewModelEntryPoint) -> Any?)?
                if (factory != null) {
                    val aIReplyMainViewModel = factory(point) as AIReplyMainViewModel
                    return aIReplyMainViewModel
                }
                throw IllegalStateException(
                    "No ViewModel registered for class: " + AIReplyMainViewModel::class.simpleName
                )
            }
            6 -> {
                return target
            }
            5 -> {
                // The digest is computed over the whole array and returned through
                // HexUtils.encode.
                val instance = MessageDigest.getInstance("SHA-256")
                instance.update(target as ByteArray)
                val digest = instance.digest()
                return HexUtils.encode(digest)
            }
            4 -> {
                ScreenInfo.measureScreen(target as ScreenInfo)
                return Unit
            }
            3 -> {
                val interceptors = target as Interceptors
                // When a is false, the list in b is used alone and none of the built-in
                // interceptors are added.
                val result = if (interceptors.a) {
                    buildList {
                        addAll(interceptors.b)
                        add(MappedInterceptor())
                        addAll(interceptors.c)
                        add(DecodeInterceptor())
                        val diskCache = interceptors.d
                        // The disk cache interceptor is present only when d is non-null.
                        if (diskCache != null) {
                            add(DiskCacheInterceptor(diskCache))
                        }
                        add(FetchInterceptor())
                    }
                } else {
                    interceptors.b
                }
                return result
            }
            2 -> {
                val ref = Ref.ObjectRef<ImageDecoder?>()
                val decoder = target as ImageDecoderDecoder
                // The flag is reset before decoding and then reported in the bitmap result, so a
                // value from an earlier decode does not carry over.
                decoder.f = false
                val options = decoder.d
                val imageSource = decoder.b
                val result: Any
                try {
                    val source = decoder.c(imageSource)
                    if (options.h) {
                        var drawable: Drawable = ImageDecoder.decodeDrawable(
                            source,
                            `ImageDecoderDecoder$decode$lambda$3$lambda$2$$inlined$decodeDrawable$1`(ref, decoder)
                        )
                        // Only animated drawables get the repeat count and the ScaleDrawable
                        // wrapper. Still drawables are returned as decoded.
                        if (drawable is AnimatedImageDrawable) {
                            drawable.repeatCount = options.i
                            drawable = ScaleDrawable(drawable, options.d)
                        }
                        result = DecodeResult.OfImage(Image(drawable))
                    } else {
                        val decodeBitmap = ImageDecoder.decodeBitmap(
                            source,
                            `ImageDecoderDecoder$decode$lambda$3$lambda$2$$inlined$decodeBitmap$1`(ref, decoder)
                        )
                        result = DecodeResult.OfBitmap(decodeBitmap, decoder.f)
                    }
                } finally {
                    // Whatever decoder the listener stored in ref is closed together with the
                    // image source, on success or failure.
                    ref.element?.close()
                    imageSource.close()
                }
                return result
            }
            1 -> {
                val decoder = target as GifDecoder
                val source = decoder.a.O()
                // When c is set, frame delays are rewritten on the fly before Movie reads the
                // stream.
                val gifSource = if (decoder.c) Okio.b(FrameDelayRewritingSource(source)) else source
                val movie: Movie? = gifSource.use { Movie.decodeStream(it.n0()) }
                // A null movie, or one with a zero width or height, fails with
                // IllegalStateException.
                check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }
                val options = decoder.b
                val config = BitmapKt.b(options.b)
                // A config matched by BitmapKt.a is replaced with ARGB_8888 for drawing frames.
                val drawableConfig = if (BitmapKt.a(config)) Bitmap.Config.ARGB_8888 else config
                val drawable = MovieDrawable(movie, drawableConfig, options.d)
                val repeatCount = options.i
                // A repeat count below -1 throws IllegalArgumentException after the drawable is
                // already built.
                require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
                drawable.r = repeatCount
                return DecodeResult.OfImage(Image(drawable))
            }
            0 -> {
                val options = BitmapFactory.Options()
                val decoder = target as BitmapFactoryDecoder
                // Stream errors are recorded by this wrapper instead of thrown inside
                // BitmapFactory. They are rethrown after each pass.
                val exceptionSource = ExceptionCatchingSource(decoder.b.O())
                val bufferedSource = Okio.b(exceptionSource)

                // First pass: read the bounds only.
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, no pixels are allocated. Only the size, MIME type
                // and config fields are filled.
                BitmapFactory.decodeStream(bufferedSource.i().n0(), null, options)
                exceptionSource.exception?.let { throw it }
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // EXIF is read only for MIME types in ExifUtils.a. Every other type gets
                // ExifData.c.
                val exifData = if (outMimeType != null && outMimeType in ExifUtils.a) {
                    val exif = ExifInterface(ExifInterfaceInputStream(bufferedSource.i().n0()))
                    ExifData(exif.isFlipped, exif.rotationDegrees)
                } else {
                    ExifData.c
                }
                exceptionSource.exception?.let { throw it }

                options.inMutable = false
                val decodeOptions = decoder.c
                options.inPremultiplied = true
                var config = BitmapKt.b(decodeOptions.b)
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                // A flip or rotation redraws the image onto a new bitmap. In that case a null
                // config, or one matched by BitmapKt.a, is replaced with ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapKt.a(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // A half-float source keeps RGBA_F16 on API 26 and later unless HARDWARE was asked
                // for. outConfig is only filled from API 26.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 &&
                    options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                if (options.outWidth > 0 && options.outHeight > 0) {
                    // When ExifUtilsKt.a(exifData) holds, width and height are swapped so sizing
                    // uses the transformed orientation. The same test swaps the output bitmap's
                    // dimensions below.
                    val srcWidth = if (ExifUtilsKt.a(exifData)) options.outHeight else options.outWidth
                    val srcHeight = if (ExifUtilsKt.a(exifData)) options.outWidth else options.outHeight
                    val dstSize = DecodeUtils.a(srcWidth, srcHeight, decodeOptions.c, decodeOptions.d, decodeOptions.j)
                    val dstWidth = dstSize.width
                    val dstHeight = dstSize.height
                    val scale = decodeOptions.d
                    // Integer division followed by highestOneBit rounds the ratio down to a power
                    // of two. For 4000x3000 into 1000x1000 this gives width 4 and height 2.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller sample so both sides stay at or above the
                    // target, which gives 2 in the example. Ordinal 1 takes the larger, which
                    // gives 4.
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthSampleSize, heightSampleSize)
                        1 -> Math.max(widthSampleSize, heightSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When the target is larger than the source, the quotient is 0 and
                    // highestOneBit(0) is 0. The clamp keeps the sample size at 1 so the image is
                    // not subsampled.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    // These scales give what remains after subsampling. With sample 2 the example
                    // gets 1000/2000 = 0.5 and 1000/1500 ≈ 0.667; ordinal 0 picks 0.667, giving
                    // 1333x1000. With sample 4, ordinal 1 gets min(1.0, 1.333) = 1.0, so the
                    // result is 1000x750 with no further scaling.
                    val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                    val scaleFactor = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val isExact = scaleFactor == 1.0
                    options.inScaled = !isExact
                    if (!isExact) {
                        // Density ratio performs the remaining non-power-of-two scaling.
                        if (scaleFactor > 1.0) {
                            // Int.MAX_VALUE keeps the density ratio as precise as an Int allows. A
                            // scale of 2.0 gives inDensity 1073741824 with target Int.MAX_VALUE.
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            // A scale of 0.5 gives inTargetDensity 1073741824 against inDensity
                            // Int.MAX_VALUE.
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // Without known bounds the image is decoded at full size, with no sampling or
                    // density scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                val decoded: Bitmap? = bufferedSource.use { BitmapFactory.decodeStream(it.n0(), null, options) }
                exceptionSource.exception?.let { throw it }
                var bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // The decoded bitmap carries the target density from the scaling step. Resetting
                // it to the display density keeps the result from being scaled again when drawn.
                bitmap.density = decoder.a.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    // The transform turns about the centre, which can move the image off the
                    // origin, so it is shifted back to 0,0. For example, 200x100 rotated 90
                    // degrees maps to x 50..150 and y -50..150, so it is translated by (-50, 50)
                    // onto a 100x200 bitmap.
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    val outBitmap = if (ExifUtilsKt.a(exifData)) {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(outBitmap).drawBitmap(bitmap, matrix, ExifUtils.b)
                    // The source bitmap is recycled once it has been drawn into the transformed
                    // copy.
                    bitmap.recycle()
                    bitmap = outBitmap
                }
                // The result counts as sampled when either subsampling or density scaling was
                // applied.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeResult.OfBitmap(bitmap, isSampled)
            }
            else -> {
                return `DrawablePainter$callback$2$1`(target as ImagePainter)
            }
        }
    }
}
