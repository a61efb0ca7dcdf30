/*
 * A source of nanosecond readings; systemTicker returns one shared instance, and other subclasses
 * can supply their own read.
 */
package unnamed;

public abstract class Ticker {
    private static final Ticker SYSTEM_TICKER =
            new Ticker() {
                @Override
                public final long read() {
                    int i = PlatformInfo.SDK_INT;
                    // nanoTime is relative, not wall-clock time; only differences between readings
                    // are meaningful.
                    return System.nanoTime();
                }
            };

    public abstract long read();

    public static Ticker systemTicker() {
        return SYSTEM_TICKER;
    }
}
