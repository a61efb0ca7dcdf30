/*
 * Path node for expressions of the form "Permission.<name>", created through the FACTORY resolver;
 * every evaluation returns null.
 */
package com.kwai.network.core;

public class PermissionProperty extends PathNode {
    public static final PathResolver FACTORY = new PathResolver() {
        @Override
        public PathNode resolve(String exp) {
            // 去掉 "Permission." 前缀
            if (exp.startsWith("Permission.") && exp.length() > 11) {
                return new PermissionProperty(exp, exp.substring(11));
            }
            return null;
        }

        @Override
        public int getPriority() {
            return 31;
        }
    };

    public PermissionProperty(String exp, String field) {
        super(exp);
    }

    @Override
    public Object evaluate(EvalContext context, Object target) {
        return null;
    }
}
