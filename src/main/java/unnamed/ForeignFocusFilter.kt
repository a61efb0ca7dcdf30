/*
 * Predicate that accepts an entry only when its node is attached and its owner differs from the
 * given owner.
 */
package unnamed

class ForeignFocusFilter(@JvmField val owner: NodeOwner) : (NodeEntry) -> Boolean {
    override fun invoke(entry: NodeEntry): Boolean {
        val child = NodeTree.requireNode(entry)
        return child.isAttached() && owner != OwnerAccess.ownerOf(child)
    }
}
