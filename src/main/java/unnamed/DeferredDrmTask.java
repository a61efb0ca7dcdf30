/*
 * Defers one of two actions to run later: case 0 calls e(null) on a DefaultDrmSession target, and
 * any other case calls dispatch(2) on an EventTarget target.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DefaultDrmSession;

public final class DeferredDrmTask implements Runnable {

    public final int caseId;
    public final Object target;

    public DeferredDrmTask(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((DefaultDrmSession) obj).e(null);
                break;
            default:
                ((EventTarget) obj).dispatch(2);
                break;
        }
    }
}
