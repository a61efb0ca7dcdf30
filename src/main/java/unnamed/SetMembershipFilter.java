/*
 * Predicate that is true when a CacheEntry's key is in the given set of allowed keys.
 */
package unnamed;

import java.util.Set;

public final class SetMembershipFilter implements Function1 {
    public final Set allowedKeys;


    public SetMembershipFilter(Set allowedKeys) {
        this.allowedKeys = allowedKeys;
    }


    @Override
    public final Object invoke(Object item) {

        return this.allowedKeys.contains(((CacheEntry) item).key);
    }

}
