/*
 * Runs one of three actions by caseIndex, with two payloads cast per case. Case 0 shows the
 * disable-widget dialog on the main activity and then runs a callback. Case 1 drops a network
 * request from the shared callback registry under its lock. Other indexes delegate to yads.rd0.b.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.Map;

public final class CaseSwitchAction implements Function0 {
    public final Object first;
    public final Object second;
    public final int caseIndex;


    public CaseSwitchAction(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }


    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                MainActivity activity = (MainActivity)this.first;
                DialogCallback callback = (DialogCallback)this.second;
                Unit result;
                // The dialog field is cleared before showing, so a repeat invoke finds null and
                // neither shows the dialog nor calls the callback again.
                if (activity.disableWidgetDialog == null) {
                    result = Unit.INSTANCE;
                } else {
                    activity.disableWidgetDialog = null;
                    activity.showDialog(150L, R.id.mainActivityContent, R.id.disableWidgetDialog, 50L, false);
                    callback.invoke();
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                Request request = (Request)this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager)this.second;
                // Holding SharedNetworkCallback.lock keeps the removal and the empty check atomic
                // against other threads changing the request map.
                synchronized (SharedNetworkCallback.lock) {
                    Map requests = SharedNetworkCallback.requests;
                    requests.remove(request);
                    // Last request gone: drop the shared callback and its cached state
                    if (requests.isEmpty()) {
                        WorkLogger.get().log(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.INSTANCE);
                        // Resetting the cached result, the state and the registered flag lets the
                        // next request register the callback afresh rather than reuse old state.
                        SharedNetworkCallback.lastResult = null;
                        SharedNetworkCallback.lastState = null;
                        SharedNetworkCallback.registered = false;
                    }
                }
                return Unit.INSTANCE;
            }

            default: return yads.rd0.b((Context)this.first, (yads.rd0)this.second);
        }
    }
}
