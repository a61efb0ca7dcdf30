/*
 * Wraps a remote IBinder as an IInterface. asBinder returns the same binder it was given.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceBinderProxy implements IInterface {

    public final IBinder remote;

    public ServiceBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
