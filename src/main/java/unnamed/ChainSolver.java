/*
 * Groups constraint nodes into WidgetChain objects per orientation and tests pairs of dimension
 * behaviours. resolveChain finds or makes the chain for a node and merges chains when the node
 * already belongs to another one. It then writes the chain id onto the node and passes the chain
 * and the shared list to the node's margins, percents and barrier through addDependents. The
 * chains list is shared state that resolveChain both reads and edits.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainSolver {
    /**
     * Orientation 0 means horizontal and any other value vertical, and a chain id of -1 means the
     * node is in no chain yet. The method returns the chain the node ends up in.
     */
    public static WidgetChain resolveChain(ConstraintNode node, int orientation, ArrayList<WidgetChain> chains, WidgetChain parent) {
        int chainId = (orientation == 0) ? node.horizontalChainId : node.verticalChainId;
        // The node already has a chain that differs from parent, so that chain is looked up. When
        // it is found, parent is merged into it and removed from the list, so the node's existing
        // chain survives. When the id is not in the list, parent is left as it was.
        if (chainId != -1 && (parent == null || chainId != parent.id)) {
            int index = 0;
            while (true) {
                if (index >= chains.size()) {
                    break;
                }
                WidgetChain chain = chains.get(index);
                if (chain.id == chainId) {
                    if (parent != null) {
                        parent.mergeInto(orientation, chain);
                        chains.remove(parent);
                    }
                    parent = chain;
                    break;
                } else {
                    index++;
                }
            }
        } else if (chainId != -1) {
            // The node's chain id equals the parent's, so it is already a member and nothing more
            // is done.
            return parent;
        }
        if (parent == null) {
            // A group with no chain of its own adopts the first child chain id set for this
            // orientation, provided a chain with that id is in the list.
            if (node instanceof GroupNode2) {
                GroupNode2 group = (GroupNode2) node;
                int childChainId = -1;
                int childIndex = 0;
                while (true) {
                    if (childIndex >= group.childCount) {
                        break;
                    }
                    ConstraintNode child = group.children[childIndex];
                    // The assignments inside the test store the child's id before comparing. After
                    // a break, childChainId holds that child's id; if no child matches, it ends as
                    // -1.
                    if ((orientation == 0 && (childChainId = child.horizontalChainId) != -1) || (orientation == 1 && (childChainId = child.verticalChainId) != -1)) {
                        break;
                    }
                    childIndex++;
                }
                if (childChainId != -1) {
                    int chainIndex = 0;
                    while (true) {
                        if (chainIndex >= chains.size()) {
                            break;
                        }
                        WidgetChain candidate = chains.get(chainIndex);
                        if (candidate.id == childChainId) {
                            parent = candidate;
                            break;
                        }
                        chainIndex++;
                    }
                }
            }
            if (parent == null) {
                // A fresh chain starts with no members, first null, last -1 and the next value of
                // the static id counter, so ids grow by one per new chain, for example 5 and then
                // 6.
                parent = new WidgetChain();
                ArrayList<ConstraintNode> arrayList = new ArrayList<>();
                parent.members = arrayList;
                parent.first = null;
                parent.last = -1;
                parent.id = WidgetChain.nextId++;
                parent.type = orientation;
            }
            // The chain chosen in this block is appended to the shared list.
            chains.add(parent);
        }
        ArrayList<ConstraintNode> list = parent.members;
        // Returning when the node is already a member keeps the propagation below from running
        // twice for the same node and chain.
        if (list.contains(node)) {
            return parent;
        }
        list.add(node);
        if (node instanceof BarrierNode) {
            BarrierNode barrier = (BarrierNode) node;
            // A barrier passes 1 as the orientation of its addDependents call when barrierType is
            // 0, and 0 for any other type.
            barrier.barrier.addDependents(barrier.barrierType == 0 ? 1 : 0, parent, chains);
        }
        int newChainId = parent.id;
        // The node takes the chain's id for this orientation, and then its parts for that axis get
        // the same chain. Horizontal uses the left and right margins, vertical uses top, bottom
        // and preferredWidthPercent, and preferredHeightPercent is used in both cases.
        if (orientation == 0) {
            node.horizontalChainId = newChainId;
            node.leftMargin.addDependents(orientation, parent, chains);
            node.rightMargin.addDependents(orientation, parent, chains);
        } else {
            node.verticalChainId = newChainId;
            node.topMargin.addDependents(orientation, parent, chains);
            node.bottomMargin.addDependents(orientation, parent, chains);
            node.preferredWidthPercent.addDependents(orientation, parent, chains);
        }
        node.preferredHeightPercent.addDependents(orientation, parent, chains);
        return parent;
    }

    /**
     * Returns true when either axis of the second pair is FIXED or WRAP_CONTENT, or is
     * MATCH_PARENT while the matching first-pair behaviour is not WRAP_CONTENT. Example: a second
     * horizontal of MATCH_PARENT with a first horizontal of WRAP_CONTENT gives false for that
     * axis, so the result then rests on the vertical pair alone.
     */
    public static boolean isMatchConstraintDimension(ConstraintNode.DimensionBehaviour horizontalBehaviour, ConstraintNode.DimensionBehaviour verticalBehaviour, ConstraintNode.DimensionBehaviour horizontalBehaviour2, ConstraintNode.DimensionBehaviour verticalBehaviour2) {
        ConstraintNode.DimensionBehaviour matchParent = ConstraintNode.DimensionBehaviour.MATCH_PARENT;
        ConstraintNode.DimensionBehaviour wrapContent = ConstraintNode.DimensionBehaviour.WRAP_CONTENT;
        ConstraintNode.DimensionBehaviour fixed = ConstraintNode.DimensionBehaviour.FIXED;
        boolean horizontal = horizontalBehaviour2 == fixed || horizontalBehaviour2 == wrapContent || (horizontalBehaviour2 == matchParent && horizontalBehaviour != wrapContent);
        boolean vertical = verticalBehaviour2 == fixed || verticalBehaviour2 == wrapContent || (verticalBehaviour2 == matchParent && verticalBehaviour != wrapContent);
        return horizontal || vertical;
    }
}
