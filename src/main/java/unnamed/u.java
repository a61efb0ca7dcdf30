/*
 * Absent optional shared through b: it reports no value, throws on d(), and returns null from i().
 * h() returns the supplier's result after passing it to e01.g with a message about null results.
 */
package unnamed;

public final class u<T> extends OptionalValue<T> {
    public static final u<Object> b = new u<>();

    @Override
    public final boolean g() {
        return false;
    }

    @Override
    public final T d() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public final T i() {
        return null;
    }

    @Override
    public final T h(ValueGetter3<? extends T> supplier) {
        T t = supplier.get();
        e01.g(t, "use Optional.orNull() instead of a Supplier that returns null");
        return t;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to the same instance, and hashCode is a fixed constant.
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 2040732332;
    }

    @Override
    public final String toString() {
        return "Optional.absent()";
    }
}
