/*
 * Orders two yads.Auction objects through yads.Auction.compare; any other type fails the cast.
 */
package unnamed;

import java.util.Comparator;

public final class ObjectComparator implements Comparator {
    @Override
    public final int compare(Object firstAuction, Object secondAuction) {
        return yads.Auction.compare((yads.Auction) firstAuction, (yads.Auction) secondAuction);
    }
}
