/*
 * Passes its argument unchanged to a84.a and returns that result.
 */
package unnamed;

import yads.a84;

public final class ForwardingFunction2 implements dq2 {
    @Override
    public final Object invoke(Object obj) {
        return a84.a(obj);
    }
}
