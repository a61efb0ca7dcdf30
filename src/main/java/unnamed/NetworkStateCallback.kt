/*
 * Forwards each network that becomes available or is lost to NetworkMonitor.updateNetwork for
 * monitor, passing true when available and false when lost.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = NetworkMonitor.updateNetwork(monitor, network, true)
    override fun onLost(network: Network) = NetworkMonitor.updateNetwork(monitor, network, false)
}
