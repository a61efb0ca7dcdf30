/*
 * Runs one of two actions chosen by kind. Kind 0 cancels the held CancellationSignal and returns
 * the unit result. Any other kind passes the held Bundle and the invoke argument to the ad SDK's
 * static helper and returns its result.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;

import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;

public final class CancelSignalAction implements Invokable1 {
    public final int kind;
    public final Object target;

    public CancelSignalAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        Object arg = obj;
        switch (i) {
            case 0:
                ((CancellationSignal) target).cancel();
                return UnitResult.INSTANCE;
            default:
                // Every kind other than 0 lands here, so the target must be a Bundle and the
                // argument a String, or the casts throw ClassCastException.
                return MaxAdRevenueListener.a((Bundle) target, (String) arg);
        }
    }
}
