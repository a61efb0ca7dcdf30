/*
 * Marker interface that adds no members to a value provider of T.
 */
package unnamed;

public interface TypedProvider<T> extends ValueProvider<T> {
}
