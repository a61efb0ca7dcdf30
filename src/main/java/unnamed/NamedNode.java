/*
 * Declares a node with a name that can be linked to two lists of other nodes.
 */
package unnamed;

import java.util.List;

public interface NamedNode {
    void linkChildren(List<NamedNode> children, List<NamedNode> others);

    String getName();
}
