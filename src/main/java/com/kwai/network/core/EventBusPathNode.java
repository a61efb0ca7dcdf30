/*
 * Resolves paths that start with "EventBus." into nodes that keep the rest of the path as
 * eventName. FACTORY does the matching, and evaluating such a node always yields 0.
 */
package com.kwai.network.core;

public class EventBusPathNode extends PathNode {

    public static final PathResolver FACTORY = new PathResolver() {
        @Override
        public PathNode resolve(String path) {
            if (path.startsWith("EventBus.")) {
                // 9 is the length of "EventBus.", so the path "EventBus.click" gives the eventName
                // "click".
                String eventName = path.substring(9);
                return new EventBusPathNode(path, eventName);
            }

            // Returning null leaves any other path to other resolvers.
            return null;
        }


        @Override
        public int priority() {
            return 22;
        }
    };

    public final String eventName;

    public EventBusPathNode(String path, String eventName) {
        super(path);
        this.eventName = eventName;
    }

    @Override
    public Object evaluate(EvalContext c, Object o) {
        return 0;
    }
}
