/*
 * Wraps one of two boolean tests as a Function1 that returns a Boolean: type 0 uses yads.fi1.a,
 * and any other type uses tf1.b.
 */
package unnamed;

import yads.tf1;

public final class PredicateAdapter2 implements Function1 {
    public final int type;

    public PredicateAdapter2(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.type) {
            case 0:
                result = yads.fi1.a(obj);
                break;
            default:
                result = tf1.b(obj);
                break;
        }
        return Boolean.valueOf(result);
    }
}
