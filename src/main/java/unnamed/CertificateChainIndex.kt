/*
 * Index used to find the certificate that signed a given one. Certificates are grouped by their
 * subject name. A lookup takes the issuer name of the certificate in question and fetches the
 * group with that subject name. It returns the first member whose public key verifies the
 * certificate's signature, treating any exception from verify as no match.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CertificateChainIndex(vararg certificates: X509Certificate) : CertificateFinder {
    private val certificatesByIssuer = linkedMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        for (certificate in certificates) {
            val subject = certificate.subjectX500Principal
            val set = certificatesByIssuer.getOrPut(subject, ::linkedSetOf)
            set += certificate
        }
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        val issuer = certificate.issuerX500Principal
        return certificatesByIssuer[issuer]?.firstOrNull { candidate ->
            try {
                certificate.verify(candidate.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Two indexes are equal when they hold the same certificates under the same subject names.
     */
    override fun equals(other: Any?) = other === this || (other is CertificateChainIndex && other.certificatesByIssuer == this.certificatesByIssuer)

    override fun hashCode() = certificatesByIssuer.hashCode()
}
