/*
 * One-argument function that forwards its input to i41.d and returns the result.
 */
package unnamed;

import yads.i41;

public final class WrapperFunction implements Function1 {
    
    @Override
    public final Object invoke(Object p0) {
        return i41.d(p0);
    }
}
