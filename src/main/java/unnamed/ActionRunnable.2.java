package unnamed;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.kwai.network.a.bl$k;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;

/**
 * Runs one of three SDK callbacks chosen by kind. Any kind other than 0 or 1 runs the last case,
 * so first and second must have that case's types.
 */
public final class ActionRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                LevelPlayNativeAd.f((LevelPlayNativeAd) obj2, (AdInfo) obj);
                return;
            case 1:
                bl$k.a(obj2, (com.kwai.network.a.v9) obj);
                return;
            default:
                io.appmetrica.analytics.billing.impl.j.a((io.appmetrica.analytics.billing.impl.j) obj2, (ProductInfo) obj);
                return;
        }
    }
}
