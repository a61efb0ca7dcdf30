/*
 * Runnable that, by kind, hands target to one of two static calls: kind 0 to a on the target's own
 * class, any other kind to i on com.applovin.impl.sdk.l. A target of the wrong class fails the
 * cast with ClassCastException.
 */
package unnamed;

import com.tradplus.ads.base.TradPlus;

public final class DispatchRunnable7 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable7(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                TradPlus.a((TradPlus) target);
                break;
            default:
                com.applovin.impl.sdk.l.i((com.applovin.impl.sdk.l) target);
                break;
        }
    }
}
