/*
 * Decides whether work constraints involve the network and, when they do, builds a flow from a
 * network-request callback to track them. rejects is true when a network request or any required
 * network type is set. accepts returns false when rejects does not hold and raises an error
 * otherwise.
 */
package unnamed

import android.net.ConnectivityManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkRequestConstraintController(val connectivityManager: ConnectivityManager) : ConstrainController {
    public override fun rejects(constraints: ConstraintsTracker): Boolean {
        // Either condition is enough: a NetworkRequest alone, or any network type other than
        // NOT_REQUIRED.
        if (constraints
            .constraints
            .networkRequest != null ||
            constraints
                .constraints
                .requiredNetworkType != NetworkType.NOT_REQUIRED
        ) {
            return true
        }
        return false
    }

    /**
     * callbackFlow is cold, so the tracking block runs anew for each collector.
     */
    public override fun select(constraints: Constraints): Flow<*> =
        callbackFlow(
            TrackNetworkRequestLambda(
                constraints = constraints,
                controller = this,
                continuation = null
            )
        )

    public override fun accepts(constraints: ConstraintsTracker): Boolean {
        // Constraints without network needs return false; any that have them reach the error
        // below.
        if (!this.rejects(constraints)) {
            return false
        }
        error("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported")
    }
}
