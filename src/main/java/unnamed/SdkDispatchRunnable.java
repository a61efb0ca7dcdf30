/*
 * Runnable that carries one of two deferred calls, chosen by kind. Kind 0 passes an h0 and a
 * SensorEventListener to h0.b, and any other kind calls a on the first object with the second.
 * Both arguments are stored untyped and cast at run time, so they must match the kind.
 */
package unnamed;

import android.hardware.SensorEventListener;

public final class SdkDispatchRunnable implements Runnable {
    
    public final int kind;
    
    public final Object first;
    
    public final Object second;
    
    public SdkDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                com.applovin.impl.h0.b((com.applovin.impl.h0) first, (SensorEventListener) second);
                return;
            default:
                com.zmaticoo.sdk.base.common.executor.p executor = (com.zmaticoo.sdk.base.common.executor.p) first;
                executor.a(second);
                return;
        }
    }
}
