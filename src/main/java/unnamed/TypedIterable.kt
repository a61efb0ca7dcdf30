/*
 * Declares one iterator operator, so implementers work in for loops.
 */
package unnamed

interface TypedIterable<T> {
    operator fun iterator(): Iterator<T>
}
