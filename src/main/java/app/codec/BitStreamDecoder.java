/*
 * Holds a kind code, a bit count and a table whose type depends on which constructor ran.
 * readString passes the table's bytes, offset 0 and bitCount to StringMatcher.v, then always
 * resets bitCount.
 */
package app.codec;

import app.compose.ComposeResourceHolder;
import app.decoder.DispatchingTask;
import app.serial.StringMatcher;

import java.io.Serializable;

import kotlin.LazyKt;

public final class BitStreamDecoder {
    public final int kind;
    public int bitCount;
    public final Serializable table;

    public String readString() {
        try {
            // The cast requires table to be a ComposeResourceHolder whose value is a byte array;
            // otherwise this throws ClassCastException.
            return StringMatcher.v(0, (byte[]) ((ComposeResourceHolder) this.table).getValue(), this.bitCount, false);
        } finally {
            // Runs even when decoding throws, so bitCount is zero after every call.
            this.bitCount = 0;
        }
    }

    public BitStreamDecoder() {
        this.table = new BitStreamDecoder[256];
        this.kind = 0;
        this.bitCount = 0;
    }

    public BitStreamDecoder(int i) {
        this.kind = i;
        this.table = LazyKt.b(new DispatchingTask(this, 27));
    }

    public BitStreamDecoder(int i, int i2) {
        this.table = null;
        this.kind = i;
        // The low three bits choose the count, with 0 meaning 8: for example, i2 = 13 gives 5 and
        // i2 = 16 gives 8.
        int i3 = i2 & 7;
        this.bitCount = i3 == 0 ? 8 : i3;
    }
}
