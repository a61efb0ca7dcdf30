/*
 * Supplier that returns by variant: 0 gives DefaultValue.INSTANCE, 1 gives UnitResult.INSTANCE,
 * anything else gives the result of yads.xe.b().
 */
package unnamed;

public final class SwitchSupplier3 implements NoArgFunction {
    public final int variant;

    public SwitchSupplier3(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                return DefaultValue.INSTANCE;
            }
            case 1: {
                return UnitResult.INSTANCE;
            }
            default: {
                return yads.xe.b();
            }
        }
    }
}
