/*
 * Compares two objects by casting both and passing them to a static comparison method.
 */
package unnamed;

import java.util.Comparator;

public final class ItemComparator implements Comparator {

    @Override
    public final int compare(Object p1, Object p2) {
        return com.applovin.impl.i8.b((com.applovin.impl.j8) p1, (com.applovin.impl.j8) p2);
    }

}
