/*
 * Runnable chosen by kind: kind 0 casts the target to File and passes it to
 * com.vungle.ads.internal.session.b.b, and any other kind casts it to yads.g84 and passes it to
 * yads.g84.b.
 */
package unnamed;

import java.io.File;

public final class ActionRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                com.vungle.ads.internal.session.b.b((File) obj);
                return;
            default:
                yads.g84.b((yads.g84) obj);
                return;
        }
    }
}
