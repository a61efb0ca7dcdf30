/*
 * Boolean function picked by an action code. Code 0 checks a CacheGroup, and every other code
 * hands the argument to a static helper.
 */
package unnamed;

import java.util.ArrayList;

public final class ListEmptyPredicate implements dq2 {
    public final int action;

    @Override
    public final Object invoke(Object object) {
        switch (this.action) {
            default: {
                return yads.qe1.a(object);
            }
            case 0: 
        }
        CacheGroup cacheGroup = (CacheGroup)object;
        ArrayList list = cacheGroup.items;
        Object value = cacheGroup.primary;
        // True when primary and items together count exactly one. A non-null primary with no items
        // gives true, and a null primary with one item gives true. A non-null primary with one
        // item gives false.
        if (value != null && list.isEmpty() || value == null && list.size() == 1) return true;
        return false;
    }

    public ListEmptyPredicate(int n) {
        this.action = n;
    }
}
