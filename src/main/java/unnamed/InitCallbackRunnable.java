/*
 * Holds one target and an action code, and run() casts the target to the type that code selects
 * and makes one call with it. Code 1 reports success to an init callback, and codes 0 and 2 call
 * static helpers. Every other code falls to the default branch.
 */
package unnamed;

import com.kwai.network.sdk.api.KwaiInitCallback;

public final class InitCallbackRunnable implements Runnable {
    public final int action;
    public final Object target;

    @Override
    public final void run() {
        int n = this.action;
        Object object = this.target;
        switch (n) {
            default: {
                com.applovin.impl.k6.g((com.applovin.impl.k6)object);
                break;
            }
            case 0: {
                yads.as3.a((yads.cs3)object);
                break;
            }
            case 1: {
                ((KwaiInitCallback)object).onSuccess();
                break;
            }
            case 2: {
                com.vungle.ads.internal.load.i.i((com.vungle.ads.internal.load.i)object);
                break;
            }
        }
    }

    public InitCallbackRunnable(Object object, int n) {
        this.target = object;
        this.action = n;
    }
}
