/*
 * Passes the argument to one of two static calls chosen by kind: kind 0 sends the target and
 * argument to JavaDataStorage.b as a CorruptionException, and any other kind sends them to
 * yads.u73.a. A target or argument of the wrong type for its kind throws ClassCastException.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.datastorage.JavaDataStorage;

public final class KindDispatchFunction implements Function1 {
    public final Object target;
    public final int kind;

    public KindDispatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object argument) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return JavaDataStorage.b((JavaDataStorage) obj, (CorruptionException) argument);
            default:
                return yads.u73.a((yads.u73) obj, (yads.ck3) argument);
        }
    }
}
