/*
 * Runnable that picks an action by kind: 0 passes the target to the static TTAppEventLogger.c, 1
 * passes it to yads.fn.a, and any other kind calls a() on it. The target must have the type its
 * kind expects, or the cast throws.
 */
package unnamed;

import com.tiktok.appevents.TTAppEventLogger;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                TTAppEventLogger.c((TTAppEventLogger) obj);
                return;
            case 1:
                yads.fn.a((yads.fn) obj);
                return;
            default:
                ((com.zmaticoo.sdk.flow.components.video.template.hybrid.n) obj).a();
                return;
        }
    }
}
