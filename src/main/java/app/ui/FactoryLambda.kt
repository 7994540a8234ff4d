/*
 * A no-argument function whose invoke returns a new Bundle for kind 0 and Unit for any other kind;
 * the companion holds one of each.
 */
package app.ui

import android.os.Bundle
import kotlin.jvm.internal.Lambda

internal class FactoryLambda (private val kind: Int) : Lambda<Any>(0), Function0<Any> {
    @Override
    override fun invoke(): Any =
        when (kind) {
            0 -> Bundle()
            else -> {}
        }

    companion object {
        val bundleFactory = FactoryLambda(0)
        val unitFactory = FactoryLambda(
            1
        )
    }
}
