/*
 * Runs one of two static calls on the target, chosen by kind: kind 0 passes it to Ae.h, and any
 * other kind passes it to lifecycle b.a.
 */
package unnamed;

import com.ironsource.Ae;

public final class ObjectRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ObjectRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int id = kind;
        // The target must be the type its kind expects, or the cast throws ClassCastException.
        Object op = target;
        switch (id) {
            case 0:
                Ae.h((com.ironsource.re) op);
                return;
            default:
                com.ironsource.lifecycle.b.a((com.ironsource.lifecycle.b) op);
                return;
        }
    }
}
