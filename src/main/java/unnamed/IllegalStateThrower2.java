/*
 * Throws an IllegalStateException whose message is the prefix followed by the value.
 */
package unnamed;

public final class IllegalStateThrower2 {
    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }
}
