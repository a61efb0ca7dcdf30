/*
 * Runnable that passes its target to one static method chosen by type. For 0 it goes to a on the
 * target's own class; for any other value it is cast to ImageView and passed to f.a.
 */
package unnamed;

import android.widget.ImageView;

public final class TaskRunnable5 implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                com.my.tracker.obfuscated.a.a((com.my.tracker.obfuscated.a) this.target);
                return;
            default:
                com.zmaticoo.sdk.base.common.download.f.a((ImageView) this.target);
        }
    }
}
