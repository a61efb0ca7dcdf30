/*
 * Posts one of three calls, chosen by kind, to run later. Kind 0 passes the payload to
 * InterstitialAdLoader.b. Kind 1 calls b on the payload as a pk. Any other kind passes the payload
 * to the static za.s. The cast for each kind happens only when the runnable runs, so a mismatched
 * payload fails on the executing thread rather than at construction.
 */
package unnamed;

import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;

import yads.pk;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DeferredActionRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                InterstitialAdLoader.b((com.ironsource.zb) obj);
                return;
            case 1:
                ((pk) obj).b();
                return;
            default:
                com.ironsource.za.s((com.ironsource.za) obj);
                return;
        }
    }
}
