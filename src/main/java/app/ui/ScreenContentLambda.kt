/*
 * A two-argument Compose function taking a Composer and change flags. Kinds 0 and 1 run the held
 * ComposableLambda unless the group may be skipped, passing it three bits taken from $$changed.
 * Any other kind calls AndroidScreenLifecycleOwner.c with $$changed having bit 0 set.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import kotlin.jvm.internal.Lambda

internal class ScreenContentLambda(
    private val content: Any,
    private val `$$changed`: Int,
    private val kind: Int
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            // Skips only when the masked flags equal 2 and the composer allows skipping; for
            // example, value 2 or 6 skips, but 3 does not.
            0 -> if ((value and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (content as ComposableLambda).invoke(composer, (`$$changed` shr 3) and 14)
            }
            1 -> if ((value and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (content as ComposableLambda).invoke(composer, (`$$changed` shr 6) and 14)
            }
            else -> AndroidScreenLifecycleOwner.c(
                content as AndroidScreenLifecycleOwner,
                composer,
                `$$changed` or 1
            )
        }
    }
}
