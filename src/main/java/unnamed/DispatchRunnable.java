/*
 * Runnable that defers one of three two-argument calls, chosen by $r8$classId. Id 0 calls
 * InlineStoreActivity.b with a map and a second object, id 1 calls com.ironsource.a3.c with a
 * banner view and the second object, and any other id calls com.applovin.impl.r8.a with the stored
 * object and a string.
 */
package unnamed;

import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity;

import java.util.Map;

public final class DispatchRunnable implements Runnable {
    public final int $r8$classId;
    /**
     * Both arguments are stored as Object and cast in run, so their types must match the id or run
     * throws ClassCastException.
     */
    public final Object f$0;
    public final Object f$1;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                InlineStoreActivity.b((Map) this.f$0, (com.ironsource.w5) this.f$1);
                return;
            case 1:
                com.ironsource.a3.c((BannerAdView) this.f$0, (com.ironsource.a3) this.f$1);
                return;
            default:
                com.applovin.impl.r8.a((com.applovin.impl.r8) this.f$0, (String) this.f$1);
                return;
        }
    }
}
