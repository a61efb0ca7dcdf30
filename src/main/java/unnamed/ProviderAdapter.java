/*
 * Forwards get to a static helper and returns its result unchanged.
 */
package unnamed;

public final class ProviderAdapter implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object obj) {
        return com.kwai.network.a.il.d(obj);
    }
}
