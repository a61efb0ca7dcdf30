/*
 * Reads a duration for a node from a PresenterBinding. Only when subIndex is 1 does it fetch the
 * node at index from ValueNode. If that node is ReferrerData holding a PlayerComponent, it returns
 * that component's getDuration, and every other case returns 0.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

public class NodeValueReader {
    public static long readLong(int index, int subIndex, @NonNull PresenterBinding<?> context) {
        Logger3 logger = DensityUtils.getLogger(context);
        ValueNode valueNode = ((ComponentRegistry) context.scope.components).get(ValueNode.class);
        if (subIndex == 1 && valueNode != null) {
            PresenterBinding<?> nodeValue = valueNode.getNode(index);
            if (nodeValue instanceof ReferrerData) {
                ReferrerData message = (ReferrerData) nodeValue;
                PlayerComponent navigator = ((ComponentRegistry) message.scope.components).get(PlayerComponent.class);
                if (navigator != null) {
                    return navigator.getDuration();
                }
            } else {
                // Logs the warning when the node is missing or is not ReferrerData. ReferrerData
                // without a PlayerComponent returns 0 with no warning.
                ViewLogger.warn(logger, "key = " + index + " key doesn't match the node type");
            }
        }
        return 0;
    }
}
