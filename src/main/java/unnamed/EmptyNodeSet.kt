/*
 * Both child lookups return this same object at any level, and iteration uses EmptyIterator, so
 * descending or iterating never yields a node.
 */
package unnamed

/**
 * Always empty node set
 */
object EmptyNodeSet : NodeSet {
    override fun leftChild(level: Int): NodeSet = EmptyNodeSet
    override fun rightChild(level: Int): NodeSet = EmptyNodeSet

    override fun iterator() = EmptyIterator
}
