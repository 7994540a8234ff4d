/*
 * A two-argument Compose function that ignores its int argument. It forwards both ComposableLambda
 * contents, the Composer and $$changed with bit 0 set (for example, 4 becomes 5). Kind 0 calls b
 * on the owner as an AndroidScreenLifecycleOwner. Any other kind calls
 * MultipleScreenLifecycleOwnerUtilKt.a with the owner as a List.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import cafe.adriel.voyager.core.lifecycle.MultipleScreenLifecycleOwnerUtilKt
import kotlin.jvm.internal.Lambda

internal class ScreenListContentLambda(
    private val owner: Any,
    private val firstScreenContent: ComposableLambda,
    private val secondScreenContent: ComposableLambda,
    private val `$$changed`: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            0 -> (owner as AndroidScreenLifecycleOwner).b(
                firstScreenContent,
                secondScreenContent,
                composer,
                `$$changed` or 1
            )
            else -> MultipleScreenLifecycleOwnerUtilKt.a(
                owner as List<Nothing>,
                firstScreenContent,
                secondScreenContent,
                composer,
                `$$changed` or 1
            )
        }
    }
}
