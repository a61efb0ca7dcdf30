/*
 * Runnable that hands its stored target to one of three static calls, picked by the type code
 * given at construction; the target's class must match that code or the cast in run throws
 * ClassCastException.
 */
package unnamed;

import com.ironsource.B;
import com.mbridge.msdk.config.component.style.StyleCpt;

public final class ActionRunnable3 implements Runnable {
    public final int type;
    public final Object target;

    // the target should be an instance of any of type
    // Function0 or StyleCpt
    public ActionRunnable3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                B.g((Function0) target);
                break;
            case 1:
                com.ironsource.eg.d((Function0) target);
                break;
            // Any code other than 0 or 1, negatives included, lands here and needs a StyleCpt.
            default:
                StyleCpt.g((StyleCpt) target);
        }
    }
}
