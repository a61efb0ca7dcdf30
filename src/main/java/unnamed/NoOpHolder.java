/*
 * Subclass of BufferTable that adds no fields or methods.
 */
package unnamed;

public final class NoOpHolder extends BufferTable {
}
