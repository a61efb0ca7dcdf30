package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

/**
 * A Gson ObjectConstructor that creates a new, empty, naturally ordered TreeSet each time Gson
 * needs an instance.
 */
public final class TreeSetSupplier implements ObjectConstructor<Object> {
    @Override
    public final Object construct() {
        return new TreeSet<>();
    }
}
