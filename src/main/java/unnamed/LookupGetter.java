/*
 * Getter that passes each object to the static b method of class il and returns its result.
 */
package unnamed;

public final class LookupGetter implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object obj) {
        return com.kwai.network.a.il.b(obj);
    }
}
