/*
 * Declares a named node that collects nodes from a given child list into an output list.
 */
package com.kwai.network.core;

import java.util.List;

public interface NamedNode {
    String getName();

    void collectNodes(List<NamedNode> childNodes, List<NamedNode> outCollectedNodes);
}
