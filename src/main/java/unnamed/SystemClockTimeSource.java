/*
 * A Clock backed by SystemClock.elapsedRealtime: milliseconds since boot, counting deep sleep and
 * unaffected by changes to the wall clock.
 */
package unnamed;

import android.os.SystemClock;

public final class SystemClockTimeSource implements Clock {
    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
