/*
 * Function object: kind 0 maps a RouteSelector to the simple name of its runtime class, and every
 * other kind returns null.
 */
package unnamed;

import okhttp3.internal.connection.RouteSelector;

public final class ClassNameMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ClassNameMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RouteSelector routeSelector = (RouteSelector) obj;
                return routeSelector.getClass().getSimpleName();
        }
        return null;
    }
}
