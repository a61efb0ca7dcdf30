/*
 * Layout node that keeps its first childCount children in an array and can enlist them into a node
 * group before resolving chains from each.
 */
package unnamed;

import java.util.ArrayList;

public class GroupNode2 extends LayoutNode {
   public LayoutNode[] children = new LayoutNode[4];
   public int childCount;

   /**
    * Every child is added to group.nodes, skipping any already there, before the first
    * resolveChain call runs.
    */
   public final void addChildrenToGroup(int mode, NodeGroup group, ArrayList list) {
      for(int i = 0; i < this.childCount; ++i) {
         LayoutNode child = this.children[i];
         ArrayList nodes = group.nodes;
         if (!nodes.contains(child)) {
            nodes.add(child);
         }
      }

      for(int i = 0; i < this.childCount; ++i) {
         ChainSolver.resolveChain(this.children[i], mode, list, group);
      }

   }

   public void onReset() {
   }
}
