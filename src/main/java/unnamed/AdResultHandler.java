/*
 * Adapts one of two callbacks to a one-argument function, chosen by the mode fixed at
 * construction. Mode 0 casts the target and the argument to the adapter and result types and
 * returns whatever the adapter class's static a method returns for them. Any other mode hands the
 * argument to the listener target as an error and returns Unit.
 */
package unnamed;

public final class AdResultHandler implements Function1 {
    public final int mode;
    public final Object target;

    public AdResultHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                com.monetization.ads.mediation.appopenad.b adapter = (com.monetization.ads.mediation.appopenad.b) target;
                yads.ge3 result = (yads.ge3) arg;
                return com.monetization.ads.mediation.appopenad.b.a(adapter, result);
            }
            default:
                com.moloco.sdk.internal.publisher.n1 listener = (com.moloco.sdk.internal.publisher.n1) target;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c error = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) arg;
                // getClass() makes a null error throw NullPointerException before the listener is
                // called.
                error.getClass();
                listener.a(error);
                return Unit.INSTANCE;
        }
    }
}
