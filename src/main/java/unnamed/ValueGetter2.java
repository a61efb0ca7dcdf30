/*
 * Getter that passes its argument straight to a static call and returns that result.
 */
package unnamed;

public final class ValueGetter2 implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object p) {
        return com.kwai.network.a.mp.a(p);
    }
}
