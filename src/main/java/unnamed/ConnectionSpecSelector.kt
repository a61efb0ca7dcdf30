/*
 * Picks the next connection spec that is compatible with an SSL socket, then narrows the socket's
 * enabled protocols and cipher suites to that spec. Each call starts at nextModeIndex, so repeated
 * calls on a retry walk down the list. isFallbackPossible records whether a later compatible spec
 * remains. isFallback is only read here: when it is true, TLS_FALLBACK_SCSV is added if the socket
 * supports it.
 */
package unnamed

import java.io.IOException
import java.net.UnknownServiceException
import javax.net.ssl.SSLSocket

internal class ConnectionSpecSelector(
    @JvmField val connectionSpecs: List<ConnectionSpec>,
) {
    @JvmField var nextModeIndex: Int = 0
    @JvmField var isFallbackPossible: Boolean = false
    @JvmField var isFallback: Boolean = false

    @Throws(IOException::class)
    fun configureSecureSocket(sslSocket: SSLSocket): ConnectionSpec {
        var i = nextModeIndex
        val size = connectionSpecs.size
        var connectionSpec: ConnectionSpec? = null
        while (i < size) {
            val candidate = connectionSpecs[i]
            if (candidate.isCompatible(sslSocket)) {
                // Moving past the match means the next call skips this spec.
                nextModeIndex = i + 1
                connectionSpec = candidate
                break
            }
            i++
        }
        // Thrown when no spec from nextModeIndex onward matches, for example on a retry after the
        // last compatible spec was used.
        connectionSpec ?: throw UnknownServiceException(
            "Unable to find acceptable protocols. isFallback=$isFallback," + " modes=$connectionSpecs," + " supported protocols=${sslSocket.enabledProtocols.contentToString()}"
        )
        var j = nextModeIndex
        val size2 = connectionSpecs.size
        // Only specs after the chosen one are scanned; true means a further retry could still find
        // a match.
        isFallbackPossible = false
        while (true) {
            if (j >= size2) {
                break
            } else if (connectionSpecs[j].isCompatible(sslSocket)) {
                isFallbackPossible = true
                break
            }
            j++
        }
        // A null version list means the spec allows any version, so the socket's own enabled
        // protocols are kept.
        val tlsConfiguration = connectionSpec.tlsVersions?.let { specProtocols ->
            sslSocket.enabledProtocols.intersect(specProtocols, ProtocolComparator.comparator)
        } ?: sslSocket.enabledProtocols
        val cipherSuitesIntersection = if (connectionSpec.cipherSuites != null) {
            sslSocket.enabledCipherSuites.intersect(
                connectionSpec.cipherSuites,
                CipherSuiteComparator.comparator
            )
        } else {
            sslSocket.enabledCipherSuites
        }
        val supportedCipherSuites = sslSocket.supportedCipherSuites
        val scsvIndex = supportedCipherSuites.indexOfFirst {
            CipherSuiteComparator.comparator.compare(it, "TLS_FALLBACK_SCSV") == 0
        }
        // The signalling suite is added only on a fallback attempt, so the server can detect a
        // downgraded retry.
        val cipherSuitesIntersection2 = if (isFallback && scsvIndex != -1) {
            cipherSuitesIntersection + supportedCipherSuites[scsvIndex]
        } else {
            cipherSuitesIntersection
        }
        val selectedConnectionSpec = ConnectionSpec.Builder(connectionSpec)
            .cipherSuites(*cipherSuitesIntersection2)
            .tlsVersions(*tlsConfiguration)
            .build()
        if (selectedConnectionSpec.tlsVersions != null) {
            sslSocket.enabledProtocols = selectedConnectionSpec.tlsVersions
        }
        if (selectedConnectionSpec.cipherSuites != null) {
            sslSocket.enabledCipherSuites = selectedConnectionSpec.cipherSuites
        }
        // Returns the matching spec as listed, not the narrowed copy applied to the socket.
        return connectionSpec
    }
}
