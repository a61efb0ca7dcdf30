/*
 * Function that null-checks its TypedIterable argument and returns that iterable's iterator().
 */
package unnamed;

public final class IteratorProvider implements dq2 {
    @Override
    public final Object invoke(Object iterable) {
        TypedIterable itemProvider = (TypedIterable) iterable;
        itemProvider.getClass();
        return itemProvider.iterator();
    }
}
