/*
 * Runnable that, by kind, makes one call on target: kind 0 passes it to the static l on its class,
 * kind 1 calls its l(), and any other kind calls its b(). A target of the wrong class for its kind
 * fails the cast with ClassCastException.
 */
package unnamed;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                com.applovin.impl.adview.a.l((com.applovin.impl.adview.a) target);
                return;
            case 1:
                ((com.zmaticoo.sdk.video.exo.source.d0) target).l();
                return;
            default:
                ((com.zmaticoo.sdk.base.common.executor.p) target).b();
                return;
        }
    }
}
