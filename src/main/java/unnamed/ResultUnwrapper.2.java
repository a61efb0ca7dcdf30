/*
 * One-argument function whose result is whatever i41.a returns for the value.
 */
package unnamed;

import yads.i41;

public final class ResultUnwrapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return i41.a(value);
    }
}
