/*
 * Orders two objects by casting each to hs and delegating the comparison to zw.a.
 */
package unnamed;

import java.util.Comparator;

public final class DelegatingComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return com.kwai.network.a.zw.a((com.kwai.network.a.hs) obj, (com.kwai.network.a.hs) obj2);
    }
}
