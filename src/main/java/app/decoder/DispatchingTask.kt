/*
 * Wraps one deferred operation as a no-argument function: the constructor fixes a target object
 * and an integer kind, and each invoke() call runs the branch picked by kind against that target
 * and returns its result. The target is cast to whatever type the chosen branch needs, so target
 * and kind must be paired correctly or the cast throws ClassCastException. Three branches build
 * view models the same way: they read the page's context, get ViewModelEntryPoint from the
 * application, look up a factory keyed by the view model's KClass in
 * ViewModelFactory.viewModelClasses, and call it. Apart from the two fields, no state is kept
 * between calls.
 */
package app.decoder

import android.content.Context
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.sx.aikeyboard.ViewModelEntryPoint
import com.sx.aikeyboard.ViewModelFactory
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyHelpView as AIReplyMainPage
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyMainViewModel
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainView as AITopicMainPage
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainViewModel
import com.sx.aikeyboard.ai.feature.type.ReplyHelpTypePanel as AIReplyTypePage
import com.sx.aikeyboard.ai.feature.type.AIReplyTypeViewModel
import dagger.hilt.android.EntryPointAccessors
import device.ScreenInfo
import digest.HexUtils
import io.ktor.http.content.OutgoingContent
import java.security.MessageDigest
import kotlinx.coroutines.sync.Semaphore

/**
 * Shared lazy/deferred task; [kind] selects which operation runs on [target].
 */
class DispatchingTask(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Each call returns a new iterator starting at index 0 of the same array, so repeated
            // invocations do not share an iteration position.
            28 -> return (target as Array<Any?>).iterator()
            23 -> {
                // A new semaphore with 100 permits is created on every call, and target is
                // ignored.
                return Semaphore(100)
            }
            17 -> {
                // target must implement SavedStateRegistryOwner, and a new controller is created
                // on each call.
                return SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            }
            10 -> {
                return (target as OutgoingContent.ReadChannelContent).readFrom()
            }
            9 -> {
                // The !! throws NullPointerException if the page has no context;
                // applicationContext is passed so the entry point is resolved from the application
                // rather than the view.
                val context = (target as AIReplyTypePage).context!!
                val point = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    ViewModelEntryPoint::class.java
                )
                // The map is keyed by KClass, so a missing key gives null and falls through to the
                // IllegalStateException below; a factory that returns another type makes the cast
                // on the following line throw ClassCastException.
                val factory = (ViewModelFactory.viewModelClasses as Map<*, *>).get(
                    AIReplyTypeViewModel::class
                ) as ((Context, ViewModelEntryPoint) -> Any?)?
                if (factory != null) {
                    val aIReplyTypeViewModel = factory(context, point) as AIReplyTypeViewModel
                    return aIReplyTypeViewModel
                }
                throw IllegalStateException(
                    "No ViewModel registered for class: " + AIReplyTypeViewModel::class.simpleName
                )
            }
            8 -> {
                val context = (target as AITopicMainPage).context!!
                val point = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    ViewModelEntryPoint::class.java
                )
                // Same lookup as kind 9, keyed by AITopicMainViewModel.
                val factory = (ViewModelFactory.viewModelClasses as Map<*, *>).get(
                    AITopicMainViewModel::class
                ) as ((Context, ViewModelEntryPoint) -> Any?)?
                if (factory != null) {
                    val aITopicMainViewModel = factory(context, point) as AITopicMainViewModel
                    return aITopicMainViewModel
                }
                throw IllegalStateException(
                    "No ViewModel registered for class: " + AITopicMainViewModel::class.simpleName
                )
            }
            7 -> {
                val context = (target as AIReplyMainPage).context!!
                val point = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    ViewModelEntryPoint::class.java
                )
                // Same lookup as kind 9, keyed by AIReplyMainViewModel.
                val factory = (ViewModelFactory.viewModelClasses as Map<*, *>).get(
                    AIReplyMainViewModel::class
                ) as ((Context, ViewModelEntryPoint) -> Any?)?
                if (factory != null) {
                    val aIReplyMainViewModel = factory(context, point) as AIReplyMainViewModel
                    return aIReplyMainViewModel
                }
                throw IllegalStateException(
                    "No ViewModel registered for class: " + AIReplyMainViewModel::class.simpleName
                )
            }
            6 -> {
                // Returns target unchanged, so this kind acts as a constant supplier.
                return target
            }
            5 -> {
                // The digest is computed over the whole array and returned through
                // HexUtils.toHex.
                val instance = MessageDigest.getInstance("SHA-256")
                // target must be a ByteArray; an empty array still yields a 32-byte SHA-256
                // digest.
                instance.update(target as ByteArray)
                val digest = instance.digest()
                return HexUtils.toHex(digest)
            }
            4 -> {
                // Measurement runs on target for its side effects, and Unit is returned so that
                // every branch yields a value.
                ScreenInfo.measureScreen(target as ScreenInfo)
                return Unit
            }
            else -> {
                // Reached for any kind without a branch, for example 0, 1 or 29.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
