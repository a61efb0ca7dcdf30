/*
 * Returns a value chosen by the construction-time type code: 0 sets ScanTipType.state.value to 1
 * and returns Unit, 1 pairs two StringSerializer instances, 2 creates a new h0, and any other code
 * returns yads.jc.a().
 */
package unnamed;

public final class FactorySupplier implements Function0 {
    public final int type;

    public FactorySupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        if (i == 0) {
            ScanTipType.state.value = 1L;
            return Unit.INSTANCE;
        } else if (i == 1) {
            return new Pair3(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
        } else {
            if (i != 2) {
                return yads.jc.a();
            }
            return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.h0();
        }
    }
}
