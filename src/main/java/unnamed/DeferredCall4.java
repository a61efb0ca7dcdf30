/*
 * Runnable that defers one of four static calls, with kind choosing which helper receives target
 * and how target is cast.
 */
package unnamed;

import android.webkit.WebView;

public final class DeferredCall4 implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredCall4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 each cast target to their helper's type; every other value falls to the
        // WebView branch, so a mismatched target fails with ClassCastException when run.
        switch (kind) {
            case 0:
                yads.i84.c((yads.i84) target);
                break;
            case 1:
                com.applovin.impl.q4.o((com.applovin.impl.q4) target);
                break;
            case 2:
                com.vungle.ads.internal.v2.a((com.vungle.ads.internal.v2) target);
                break;
            default:
                com.zmaticoo.sdk.base.common.y1.a((WebView) target);
                break;
        }
    }
}
