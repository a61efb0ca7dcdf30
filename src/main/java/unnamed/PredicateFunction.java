/*
 * Evaluates one of three predicates chosen by kind. Kind 0 is true only for a CacheGroup with a
 * null value and no entries. The other kinds return the ad library's static checks applied to the
 * argument.
 */
package unnamed;

public final class PredicateFunction implements Invokable1 {
    public final int kind;

    public PredicateFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CacheGroup group = (CacheGroup) obj;
                return group.value == null && group.entries.isEmpty();
            case 1:
                return yads.ik1.a((String) obj);
            default:
                return yads.qj1.a((yads.rg1) obj);
        }
    }
}
