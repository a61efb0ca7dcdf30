/*
 * A Runnable that picks one of two static calls by kind. Kind 0 passes the target and argument to
 * Va.o; any other kind passes them to the controller's static i, with the argument as a String.
 */
package unnamed;

import com.ironsource.Va;

public final class DispatchRunnable16 implements Runnable {

    public final Object target;
    public final Object argument;
    public final int    kind;

    /**
     * The constructor takes kind first, unlike the field order. The casts happen only in run, so a
     * mismatched target type fails when the task executes, not when it is built.
     */
    public DispatchRunnable16(int kind, Object o, Object argument) {
        this.kind = kind;
        this.target = o;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Va.o((com.ironsource.k0) target, (Va) argument);
                return;
            }
            default: {
                com.ironsource.sdk.controller.v.s.i((com.ironsource.sdk.controller.v.s) this.target, (String) this.argument);
                return;
            }
        }
    }
}
