/*
 * Maps a PermissionType to its description, throwing NullPointerException on null input.
 */
package unnamed;

public final class StateValueGetter implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        PermissionType type = (PermissionType) obj;
        type.getClass();
        return type.getDescription();
    }
}
