/*
 * Builds a semantics tree on demand over layout nodes: each node wraps a SemanticsWrapper and
 * computes its children, parent, bounds and merged configuration when asked, creating fresh node
 * objects on every call. getChildList turns collected wrappers into child nodes and, when the node
 * merges descendants, can add virtual nodes carrying its click action or first text. getChildren
 * either returns those direct children or flattens down to the nearest merging descendants.
 * getMergedConfig copies the node's own configuration and then folds in descendant properties
 * through mergeConfigInto, which stops at merging children and at clearing configurations.
 */
package unnamed

class SemanticsNode(
    val owner: SemanticsWrapper,
    val mergingEnabled: Boolean
) {
    /**
     * Virtual nodes get no children from getChildList.
     */
    var isVirtual: Boolean = false
    var parent: SemanticsNode? = null

    /**
     * Read once at construction; later changes to the owner's configuration object still show
     * through because the same object is kept.
     */
    val config: SemanticsConfiguration = owner.getConfig()

    val layoutNode: AdSource = owner.wrapper.root
    val id: Int = owner.node.getId()

    fun getOwnerConfig(): DrawBlock {
        // A merging node draws with the draw block of whatever findMergingLayoutNode returns,
        // falling back to its own when that is null.
        return if (config.isMergingDescendants) {
            val merged = SemanticsUtils.findMergingLayoutNode(layoutNode)
            if (merged != null) merged.drawBlock else owner.drawBlock
        } else {
            owner.drawBlock
        }
    }

    fun getBounds(): Rect2 {
        // A detached layout node always reports a zero rectangle instead of measuring.
        if (!layoutNode.isAttached()) {
            return Rect2.Zero
        }
        return BoundsUtils.boundsOf(getOwnerConfig())
    }

    fun getChildren(merged: Boolean): List<SemanticsNode> {
        if (config.isClearingSemantics) return emptyList()
        // Merging nodes return their nearest merging descendants, flattened; other nodes return
        // direct children, which may include synthetic click and text nodes. The flag only selects
        // the child collection routine.
        return if (isMerging()) {
            collectMergingChildren(this, reverse = merged)
        } else {
            getChildList(mergeRoot = true, reverse = merged)
        }
    }

    fun getMergedConfig(): SemanticsConfiguration {
        // Returns the node's own configuration object, not a copy.
        if (!isMerging()) {
            return config
        }
        // A fresh configuration keeps the merge from writing into this node's own properties.
        val merged = SemanticsConfiguration()
        merged.isMergingDescendants = config.isMergingDescendants
        merged.isClearingSemantics = config.isClearingSemantics
        merged.props.putAll(config.props)
        mergeConfigInto(merged)
        return merged
    }

    fun getParent(): SemanticsNode? {
        // Only nodes made by createFakeNode have this set; others search their ancestors each
        // time.
        parent?.let { return it }
        // With merging enabled, the closest merging ancestor wins; otherwise, or if none is found,
        // the closest one with any semantics wrapper.
        val parentLayout = (if (mergingEnabled) {
            SemanticsUtils.findClosest(layoutNode, MergingPredicate)
        } else {
            null
        }) ?: SemanticsUtils.findClosest(layoutNode, HasNodePredicate)
        val parentOwner = parentLayout?.let { SemanticsUtils.getSemanticsWrapper(it) }
        return if (parentOwner != null) {
            SemanticsNode(parentOwner, mergingEnabled)
        } else {
            null
        }
    }

    /**
     * Requires both this node's merging flag and the configuration's merge setting.
     */
    fun isMerging(): Boolean = mergingEnabled && config.isMergingDescendants

    fun createFakeNode(
        tag: SemanticsAction?,
        block: (SemanticsScope) -> Unit
    ): SemanticsNode {
        val scope = AdSource(isVirtual = true)
        // Offsets the id so synthetic nodes differ from the creator: id 5 gives 1000000005 for a
        // click node and 2000000005 for a text node.
        val wrapper = FakeWrapper(block, id + if (tag != null) 1000000000 else 2000000000, false)
        val owner = SemanticsWrapper(scope.measureScope, wrapper)
        // Merging is disabled and the node is virtual, so it has no children; its parent points
        // back to its creator.
        val node = SemanticsNode(owner, false).apply {
            isVirtual = true
            parent = this@SemanticsNode
        }
        return node
    }

    fun mergeConfigInto(merged: SemanticsConfiguration) {
        if (config.isClearingSemantics) return
        val children = getChildList(mergeRoot = false, reverse = false)
        var index = 0
        val childCount = children.size
        while (index < childCount) {
            val child = children[index]
            // Merging children and their whole subtrees are left out; every other child
            // contributes its properties and then recurses.
            if (!child.isMerging()) {
                val props = child.config.props
                for (entry in props) {
                    val key = entry.key
                    val value = entry.value
                    val oldValue = merged.props[key]
                    // The key's merge receives null when the property is absent; a null result
                    // leaves any existing entry unchanged.
                    val newValue = key.merge(oldValue, value)
                    if (newValue != null) {
                        merged.props[key] = newValue
                    }
                }
                child.mergeConfigInto(merged)
            }
            index++
        }
    }

    fun getChildList(mergeRoot: Boolean, reverse: Boolean): List<SemanticsNode> {
        if (isVirtual) return emptyList()
        val children = ArrayList<SemanticsNode>()
        val list = ArrayList<SemanticsWrapper>()
        // The reverse flag chooses between the two collection routines.
        if (reverse) {
            LayoutNodeUtils.collectAllChildren(layoutNode, list)
        } else {
            SemanticsUtils.collectChildren(layoutNode, list)
        }
        var index = 0
        val wrapperCount = list.size
        while (index < wrapperCount) {
            children.add(SemanticsNode(
                owner = list[index],
                mergingEnabled = mergingEnabled
            ))
            index++
        }
        if (mergeRoot) {
            val action = SemanticsProperties.actionKey
            val configuration = config
            val clickAction = configuration.getOrNull(action)
            if (clickAction != null) {
                // The click node is added only when this node merges descendants and has real
                // children; it is appended after them.
                if (configuration.isMergingDescendants && children.isNotEmpty()) {
                    val clickNode = createFakeNode(clickAction) { it[action] = clickAction }
                    children.add(clickNode)
                }
            }
            val textKey = SemanticsProperties.textKey
            if (configuration.contains(textKey)) {
                if (children.isNotEmpty()) {
                    if (configuration.isMergingDescendants) {
                        // Only the first text element is copied, into a node inserted at index 0,
                        // ahead of every other child.
                        val text = configuration.getOrNull(textKey)?.firstOrNull()
                        if (text != null) {
                            val textNode = createFakeNode(null) { it[textKey] = listOf(text) }
                            children.add(0, textNode)
                        }
                    }
                }
            }
        }
        return children
    }

    companion object {
        /**
         * Walks depth-first. A merging child is added without descending into it, a clearing child
         * is dropped with its subtree, and any other child is searched. Synthetic nodes never
         * appear, because mergeRoot is false.
         */
        private fun collectMergingChildren(sv: SemanticsNode, list: MutableList<SemanticsNode> = ArrayList(), reverse: Boolean = false): MutableList<SemanticsNode> {
            val children = sv.getChildList(mergeRoot = false, reverse = reverse)
            val count = children.size
            for (i1 in 0 until count) {
                val child = children[i1]
                if (child.isMerging()) {
                    list.add(child)
                } else if (!child.config.isClearingSemantics) {
                    collectMergingChildren(child, list, reverse)
                }
            }
            return list
        }
    }
}
