/*
 * Declares one lookup that returns a certificate for a given X509 certificate, or null.
 */
package unnamed

import java.security.cert.X509Certificate

interface CertificateFinder {
    fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate?
}
