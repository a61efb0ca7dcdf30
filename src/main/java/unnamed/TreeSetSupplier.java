package unnamed;

import java.util.TreeSet;

public final class TreeSetSupplier implements Creator<Object> {
    @Override
    public final Object create() {
        // Every call returns a new empty set that uses natural element ordering.
        return new TreeSet<>();
    }
}
