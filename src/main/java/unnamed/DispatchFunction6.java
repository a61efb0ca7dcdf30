/*
 * Mapper that returns a CacheEntry's value for kind 0 and, for any other kind, passes the object
 * to yads.wt2.a and returns its result.
 */
package unnamed;

public final class DispatchFunction6 implements Mapper {
    public final int kind;

    public DispatchFunction6(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = obj;
        switch (i) {
            case 0:
                CacheEntry entry = (CacheEntry) obj2;
                return entry.value;
            default:
                return yads.wt2.a((yads.ht2) obj2);
        }
    }
}
