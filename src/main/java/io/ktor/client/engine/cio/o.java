/*
 * Acts as a completion handler that passes a Throwable on to one ByteChannel. Mode decides the
 * condition. Mode 0 always hands it to ByteWriteChannelOperationsKt.b. Modes 1 to 3 call
 * byteChannel.a only for a non-null Throwable, and modes 2 and 3 also check a state method on the
 * channel first.
 */
package io.ktor.client.engine.cio;

import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ByteWriteChannelOperationsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
    public final ByteChannel b;
    public final int a;

    @Override
    public final Object invoke(Object obj) {
        int i = this.a;
        Throwable th = (Throwable) obj;
        Unit unit = Unit.a;
        ByteChannel byteChannel = this.b;
        switch (i) {
            case 0:
                // The Throwable is passed even when null.
                ByteWriteChannelOperationsKt.b(byteChannel, th);
                return unit;
            case 1:
                // A null Throwable leaves the channel untouched.
                if (th != null) {
                    byteChannel.a(th);
                }
                return unit;
            case 2:
                // Skipped when the Throwable is null or byteChannel.e() returns true.
                if (!(th == null || byteChannel.e())) {
                    byteChannel.a(th);
                }
                return unit;
            default:
                // Any mode from 3 up, or below 0, lands here and is skipped when the Throwable is
                // null or byteChannel.l() returns true.
                if (!(th == null || byteChannel.l())) {
                    byteChannel.a(th);
                }
                return unit;
        }
    }

    public o(ByteChannel byteChannel, int i) {
        this.a = i;
        this.b = byteChannel;
    }
}
