/*
 * Declares a binder interface with three calls: one sends a Bundle, one requests session data, and
 * one sends a request with three strings and a Bundle. Each reports back through a callback object
 * and can throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract interface HsdpServiceInterface extends IInterface {
    public abstract void sendBundle(Bundle bundle, com.google.android.play.core.hsdp.service.c callback)
            throws RemoteException;

    public abstract void requestSessionData(String session, ArrayList bundles,
            com.google.android.play.core.hsdp.service.b callback) throws RemoteException;

    public abstract void sendRequest(String first, String second, String third, Bundle bundle,
            com.google.android.play.core.hsdp.service.c callback) throws RemoteException;
}
