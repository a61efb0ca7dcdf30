/*
 * A path node for queries that name a KLog level and an optional category; its resolver turns a
 * matching query string into such a node.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

public class KLogTag extends PathNode {
    // Parses "KLog.<level>" or "KLog.<level>.<category>"
    public static final PathResolver parserFactory = new PathResolver() {

        @Override
        public PathNode createNode(String queryMetaString) {
            // The string is split at the first dot after the prefix. Example: "KLog.warn.net.io"
            // gives level name "warn" and category "net.io", while a string without the prefix
            // yields null.
            if (queryMetaString.startsWith("KLog.")) {
                String tag = null;
                String levelName = queryMetaString.substring(5);
                int point = levelName.indexOf('.');
                if (point >= 0) {
                    tag = levelName.substring(point + 1);
                    levelName = levelName.substring(0, point);
                }

                try {
                    return new KLogTag(queryMetaString, LogTypeUtil.parseLevel(levelName), tag);
                } catch (IllegalArgumentException ignore) {
                    // An unparsable level name falls back to level 2 instead of failing.
                    return new KLogTag(queryMetaString, 2, tag);
                }
            }

            return null;
        }

        @Override
        public int getPriority() {
            return 23;
        }
    };
    public final int level;
    @Nullable
    public final String category;

    public KLogTag(String queryMetaString, int level, @Nullable String tag) {
        super(queryMetaString);
        this.level = level;
        this.category = tag;
    }

    @Override
    public Object evaluate(EvalContext context, Object prevValue) {
        // Evaluates to 0 whatever the context or previous value.
        return 0;
    }
}
