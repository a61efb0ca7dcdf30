/*
 * Static helpers for failure reporting: one throws an AssertionError built from a prefix and three
 * values, the other passes a message to an error logger reached through a measurement instance.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzic;

public final class Diagnostics {
    public static void throwAssertion(String prefix, Object first, Object second, Object third) {
        // Each object is appended through its string form, so nulls appear as "null", for example
        // ("bad: ", 1, null, "x") gives "bad: 1nullx".
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new AssertionError(message);
    }

    public static void logError(zzic instance, String str) {
        instance.zzaW().zze().zza(str);
    }
}
