/*
 * A single Runnable type for three actions, chosen by the type code. Codes 0 and 1 pass the target
 * to two different static methods, and any other code passes it to a third.
 */
package unnamed;

public final class DispatchingRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchingRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        // Each branch casts the target to the type it expects, so a mismatched type code and
        // target throws ClassCastException.
        switch (type) {
            case 0:
                com.applovin.impl.d2.I((com.applovin.impl.d2) target);
                return;
            case 1:
                com.applovin.impl.sdk.m.d((com.applovin.impl.sdk.m) target);
                return;
            default:
                yads.yp1.a((yads.yp1) target);
                return;
        }
    }
}
