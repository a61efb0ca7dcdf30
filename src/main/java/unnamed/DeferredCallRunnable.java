/*
 * Runnable that holds a target and two arguments and, when run, makes one of two static calls
 * chosen by opcode.
 */
package unnamed;

import android.content.Context;

public final class DeferredCallRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public DeferredCallRunnable(int opcode, Object target, Object argument, Object extra) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run() {
        int op = opcode;
        Object extra = this.extra;
        Object argument = this.argument;
        Object target = this.target;
        switch (op) {
            case 0:
                // Opcode 0 expects a String argument and a Context extra; wrong types fail the
                // casts when run, not at construction.
                com.mbridge.msdk.config.manager.a.a((com.mbridge.msdk.config.manager.a) target, (String) argument, (Context) extra);
                return;

            default:
                // Every other opcode falls here, so target, argument and extra must then match
                // this call's three types.
                com.applovin.impl.sdk.d.a((com.applovin.impl.sdk.d) target, (com.applovin.impl.sdk.ad.b) argument,
                        (com.applovin.impl.sdk.d.b) extra);
                return;
        }
    }
}
