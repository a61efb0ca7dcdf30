/*
 * Invoked with one argument, it either cancels a pending handler callback (kind 0) or, for any
 * other kind, forwards first, second and the Long argument to yads.pz0.a and returns its result.
 */
package unnamed;

import android.util.DisplayMetrics;

public final class CallbackCanceller2 implements dq2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackCanceller2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                ((AdsConfig) obj3).handler.removeCallbacks((CallbackRunnable) obj2);
                return e67.a;
            default:
                yads.dq1 dq1Var = (yads.dq1) obj3;
                DisplayMetrics displayMetrics = (DisplayMetrics) obj2;
                // The argument must be a non-null Long, since it is unboxed.
                return yads.pz0.a(dq1Var, displayMetrics, ((Long) obj).longValue());
        }
    }
}
