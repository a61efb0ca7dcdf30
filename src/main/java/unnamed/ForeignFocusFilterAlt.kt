/*
 * Accepts an entry only if its node is attached and belongs to an owner other than the one given.
 */
package unnamed

class ForeignFocusFilterAlt(@JvmField val owner: NodeOwner) :
    (NodeEntry) -> Boolean {
    override fun invoke(entry: NodeEntry): Boolean {
        val child = NodeTree.requireNode(entry)
        return child.isAttached() && owner != OwnerAccess.ownerOf(child)
    }
}
