/*
 * When run, starts a remote session: it finds the bound service through the wrapper's connector
 * and passes it the extras bundle together with the callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

public final class StartSessionRunnable implements Runnable {
    public final com.google.android.play.core.hsdp.service.l callback;
    public final Bundle extras;
    public final com.google.android.play.core.hsdp.service.m serviceWrapper;

    public StartSessionRunnable(com.google.android.play.core.hsdp.service.m serviceWrapper, Bundle extras, com.google.android.play.core.hsdp.service.l callback) {
        this.serviceWrapper = serviceWrapper;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bundle bundle = this.extras;
        com.google.android.play.core.hsdp.service.m wrapper = this.serviceWrapper;
        com.google.android.play.core.hsdp.service.l listener = this.callback;
        try {
            ServiceConnector connector = wrapper.a;
            // A missing connector throws NullPointerException, which the RemoteException handler
            // below does not catch.
            if (connector == null) {
                throw null;
            }
            ReviewServiceMarker reviewServiceMarker = (ReviewServiceMarker) connector.service;
            // If no service is bound yet, the call is skipped without notice, and this path does
            // not invoke the callback.
            if (reviewServiceMarker != null) {
                reviewServiceMarker.startSession(bundle, listener);
            }
        } catch (RemoteException e) {
            Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e);
        }
    }
}
