/*
 * Holds one static HashSet shared by all callers; HashSet does no synchronization itself.
 */
package unnamed;

import java.util.HashSet;

public final class ObjectRegistry {

    public static final HashSet registeredItems = new HashSet<>();
}
