/*
 * A Node that owns an ordered list of child Nodes and extends reset, propagation and layout to
 * cover them.
 */
package unnamed;

import java.util.ArrayList;

public class GroupNode extends Node {
    //子节点列表
    public ArrayList<Node> children=new ArrayList<>();

    @Override
    public void reset() {
        // Children are dropped before the base reset runs, so the node is empty afterward.
        children.clear();
        super.reset();
    }

    @Override
    public final void propagate(PairHolder pairHolder) {
        // This node is handled first, then each child in list order; the size is read once before
        // the loop starts.
        super.propagate(pairHolder);
        for(int i=0,length=children.size();i<length;i++){
            Node node = children.get(i);
            node.propagate(pairHolder);
        }
    }

    //只递归处理子GroupNode
    public void layout(){
        // Children are visited in list order, and each nested group is laid out fully before its
        // next sibling.
        if (children != null) {
            for(int i = 0,length=children.size();i < length;++i) {
                Node child = children.get(i);
                if (child instanceof GroupNode) {
                    ((GroupNode)child).layout();
                }
            }
        }
    }
}
