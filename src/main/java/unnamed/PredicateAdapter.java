/*
 * Exposes one of two boolean checks as a function returning a Boolean. Variant 0 uses py0.a on the
 * argument, and any other variant uses rz0.g.
 */
package unnamed;

public final class PredicateAdapter implements UnaryFunction {
    public final int variant;

    public PredicateAdapter(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean valid;
        switch (this.variant) {
            case 0:
                valid = yads.py0.a(obj);
                break;
            default:
                valid = yads.rz0.g(obj);
                break;
        }
        return Boolean.valueOf(valid);
    }
}
