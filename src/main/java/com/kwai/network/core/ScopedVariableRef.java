/*
 * A path node for global variables, written as global.scope.property or g_scope.property. RESOLVER
 * splits such a name at the first dot after the prefix into a scope and an optional property.
 * evaluate reads through GlobalVariables and assign writes through it.
 */
package com.kwai.network.core;

public class ScopedVariableRef extends PathNode {
    public static final PathResolver RESOLVER = new PathResolver() {

        @Override // com.kwai.network.core.PathResolver
        public PathNode resolve(String str) {
            // Example: "global.user.name.first" gives scope "user" and property "name.first", and
            // "global.user" gives scope "user" with no property. A bare "global." falls through to
            // the g_ check and gives null.
            if (str.startsWith("global.") && str.length() > 7) {
                String substring = str.substring(7);
                int indexOf = substring.indexOf(46);
                if (indexOf < 0) {
                    return new ScopedVariableRef(str, substring, null);
                }
                return new ScopedVariableRef(str, substring.substring(0, indexOf), substring.substring(indexOf + 1));
            } else if (!str.startsWith("g_") || str.length() <= 2) {
                return null;
            } else {
                String substring2 = str.substring(2);
                int indexOf2 = substring2.indexOf(46);
                if (indexOf2 < 0) {
                    return new ScopedVariableRef(str, substring2, null);
                }
                return new ScopedVariableRef(str, substring2.substring(0, indexOf2), substring2.substring(indexOf2 + 1));
            }
        }

        @Override // com.kwai.network.core.PathResolver
        public int getPriority() {
            return 11;
        }
    };
    public final String scope;
    public final String property;

    public ScopedVariableRef(String str, String str2, String str3) {
        super(str);
        this.scope = str2;
        this.property = str3;
    }

    @Override // com.kwai.network.core.PathNode
    public Object evaluate(EvalContext evalContext, Object obj) {
        return PathUtil.get(GlobalVariables.getScope(this.scope), this.property);
    }

    @Override // com.kwai.network.core.PathNode
    public void assign(EvalContext evalContext, Object obj) {
        String str = this.property;
        // With no property the whole scope is replaced by a new Entry holding the value; with a
        // property only that path inside the existing scope is set.
        if (str == null) {
            GlobalVariables.variables.put(this.scope, new GlobalVariables.Entry(obj));
        } else {
            PathUtil.set(GlobalVariables.getScope(this.scope), this.property, obj);
        }
    }
}
