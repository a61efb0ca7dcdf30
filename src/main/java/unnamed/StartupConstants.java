/*
 * Holds one int constant, ZERO, next to a static initializer block.
 */
package unnamed;

public final class StartupConstants {
    public static final int ZERO = 0;

    static {
        System.currentTimeMillis();
    }
}
