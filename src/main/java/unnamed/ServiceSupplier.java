/*
 * On each invoke, returns a new object chosen by the kind fixed at construction. Kind 0 gives a
 * Pair3 holding Serializer.INSTANCE twice, and any other kind gives an i2 built from
 * service_locator i0.b().
 */
package unnamed;

public final class ServiceSupplier implements Function0 {

    public final int kind;

    public /* synthetic */ ServiceSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Pair3 pair3 = new Pair3(Serializer.INSTANCE, Serializer.INSTANCE);
                return pair3;
            default:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.i2(com.moloco.sdk.service_locator.i0.b());
        }
    }
}
