/*
 * Adapts Conscrypt-backed TLS sockets. The FACTORY recognizes Conscrypt sockets while the library
 * is available and creates an adapter for them. The adapter then enables session tickets, sets the
 * ALPN protocol names and reads back the negotiated protocol.
 */
package unnamed

import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets from another provider are left untouched, so this call does nothing for a
        // non-Conscrypt socket.
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, ProtocolNames.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Non-Conscrypt sockets get null rather than a call into Conscrypt.
        return if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    override fun isSupported(): Boolean {
        return ConscryptStatus.available
    }

    companion object {

        val FACTORY: SocketAdapterFactory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // Availability is checked first, so Conscrypt.isConscrypt is reached only when
                // ConscryptStatus reports the library usable.
                return ConscryptStatus.available && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
