/*
 * Cleans the handshake's peer certificate chain for the address host using the pinner's chain
 * cleaner; the non-null assertion throws NullPointerException when the pinner has none.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tls

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

class PinnerCertificateLambda(
    private val pinner: CertificatePinner,
    private val handshake: Handshake,
    private val address: Address
) : Function0<List<java.security.cert.Certificate>> {
    override fun invoke(): List<java.security.cert.Certificate> {
        return pinner.certificateChainCleaner!!.clean(
            handshake.peerCertificates,
            address.url.host
        )
    }
}
