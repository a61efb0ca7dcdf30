/*
 * Static throw helpers: one raises IllegalStateException with the value appended to the message,
 * and the other raises zzaeh with the message.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaeh;

public final class ThrowHelper {
    public static void throwIllegalState(final Object anything, final String message) {
        throw new IllegalStateException(new StringBuilder().append(message).append(anything).toString().toString());
    }
    public static void throwMeasurementError(final String message) throws zzaeh {
        throw new zzaeh(message);
    }
}
