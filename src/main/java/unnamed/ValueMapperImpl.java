/*
 * Returns com.kwai.network.a.mp.b applied to the given value.
 */
package unnamed;

public final class ValueMapperImpl implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object value) {
        return com.kwai.network.a.mp.b(value);
    }
}
