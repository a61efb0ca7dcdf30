/*
 * Runs a no-argument action chosen by the type code. Code 0 makes the stored SystemFragment
 * request overlay permission and returns VoidResult.INSTANCE. Any other code passes the stored
 * argument to yads.bx2.h0 and returns its result.
 */
package unnamed;

public final class DispatchSupplier3 implements NullaryFunction {

    public final int type;
    public final Object argument;

    public DispatchSupplier3(Object obj, int i) {
        this.type = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                SystemFragment fragment = (SystemFragment) this.argument;
                fragment.requestOverlayPermission();
                return VoidResult.INSTANCE;
            }
            default: {
                return yads.bx2.h0((yads.bx2) this.argument);
            }
        }
    }
}
