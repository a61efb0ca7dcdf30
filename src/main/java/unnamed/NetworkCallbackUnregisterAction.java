/*
 * Unregisters the constraint network callback from the ConnectivityManager, logging it first, but
 * only when the shared flag says the callback was registered.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkCallbackUnregisterAction implements NoArgCallback {
    public final BoolBox registered;
    public final ConnectivityManager connectivityManager;
    public final ConstraintNetworkCallback callback;

    public NetworkCallbackUnregisterAction(BoolBox registered, ConnectivityManager connectivityManager, ConstraintNetworkCallback callback) {
        this.registered = registered;
        this.connectivityManager = connectivityManager;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The flag is read at call time. An unregistered callback is never passed, because
        // unregisterNetworkCallback throws IllegalArgumentException for a callback it does not
        // know.
        if (this.registered.value) {
            WorkLog.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback");
            this.connectivityManager.unregisterNetworkCallback(this.callback);
        }
        return UnitValue.INSTANCE;
    }
}
