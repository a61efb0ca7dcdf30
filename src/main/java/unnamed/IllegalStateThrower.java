/*
 * Always throws IllegalStateException with the prefix followed by the value, e.g. "size " and 5
 * give "size 5".
 */
package unnamed;

public final class IllegalStateThrower {
    public static void throwWith(long value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }
}
