/*
 * Passes invoke's argument to a static helper picked by variant: 0 casts it to String first, 1
 * passes it as is, and any other value uses the third helper.
 */
package unnamed;

public final class ForwardingFunction implements OneArgFunction {

    public final int variant;

    public ForwardingFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return yads.kp0.a((String) obj);
            case 1:
                return yads.pp0.a(obj);
            default:
                return yads.rz0.b(obj);
        }
    }
}
