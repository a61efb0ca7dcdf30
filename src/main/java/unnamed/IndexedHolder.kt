/*
 * Concrete type joining IndexedBase, built from an index, with IndexedContract.
 */
package unnamed

internal class IndexedHolder(
    index: Int,
) : IndexedBase(index), IndexedContract
