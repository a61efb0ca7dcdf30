/*
 * Orders two objects by casting both to yads.ex and returning yads.ex.a's result.
 */
package unnamed;

import java.util.Comparator;

public final class ExComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return yads.ex.a((yads.ex) obj, (yads.ex) obj2);
    }

    public ExComparator() {
    }
}
