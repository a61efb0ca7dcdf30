/*
 * Runnable that defers a call with a stored object and a string, chosen by $r8$classId. Id 0 calls
 * Va.a.c with a com.ironsource.p0, and any other id calls com.ironsource.sdk.controller.v.s.k with
 * that type.
 */
package unnamed;

import com.ironsource.Va;

public final class StringTaskRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final String f$1;

    public StringTaskRunnable(int i, Object obj, String str) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                Va.a.c((com.ironsource.p0) this.f$0, this.f$1);
                return;
            default:
                com.ironsource.sdk.controller.v.s.k((com.ironsource.sdk.controller.v.s) this.f$0, this.f$1);
                return;
        }
    }
}
