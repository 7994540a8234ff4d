/*
 * Wraps one TLSClientHandshake as a no-argument function. Mode 0 calls the static
 * TLSClientHandshake.d on it, and any other mode calls TLSClientHandshake.a.
 */
package app.net.tls;

import io.ktor.network.tls.TLSClientHandshake;

import kotlin.jvm.functions.Function0;

public final class TlsHandshakeAction implements Function0 {
    public final int mode;
    public final TLSClientHandshake handshake;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return TLSClientHandshake.d(this.handshake);
            default:
                return TLSClientHandshake.a(this.handshake);
        }
    }

    /**
     * Note the argument order: handshake first, then mode.
     */
    public TlsHandshakeAction(TLSClientHandshake tLSClientHandshake, int i) {
        this.mode = i;
        this.handshake = tLSClientHandshake;
    }
}
