/*
 * Puts handler creation and several time readings behind one interface, so callers can take them
 * from a single source.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public interface ClockProvider {

    PooledHandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);

    long nanoTime();

    long currentTimeMillis();

    long uptimeMillis();

    /**
     * Interface fields are implicitly static and final, so every user shares this one DefaultClock
     * instance.
     */
    DefaultClock DEFAULT = new DefaultClock();
    long elapsedRealtime();
}
