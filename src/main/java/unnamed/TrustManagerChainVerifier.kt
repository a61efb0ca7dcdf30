/*
 * Checks a server certificate chain for a hostname through X509TrustManagerExtensions and returns
 * the chain that check yields. Certificate failures are rethrown as SSLPeerUnverifiedException.
 * Equality and hashing use only the identity of the trust manager, so two verifiers with the same
 * trust manager are equal whatever their extensions.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class TrustManagerChainVerifier(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : AbstractSerialCodec(
    commonMarker = 3
) {

    override fun equals(other: Any?): Boolean =
        other is TrustManagerChainVerifier && other.trustManager === this.trustManager

    override fun hashCode(): Int =
        System.identityHashCode(trustManager)

    @Throws(SSLPeerUnverifiedException::class)
    override fun resolveNames(certificateChain: List<Certificate>, hostname: String): List<Certificate> {
        try {
            @Suppress("UNCHECKED_CAST")
            return extensions.checkServerTrusted(
                (certificateChain as List<X509Certificate>).toTypedArray(),
                "RSA",
                hostname
            )
        } catch (ce: CertificateException) {
            // initCause keeps the original CertificateException reachable as the cause of the
            // thrown exception.
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

}
