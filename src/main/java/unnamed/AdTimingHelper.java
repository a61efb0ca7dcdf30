/*
 * Static helpers for integer arithmetic and for logging an event with a millisecond time, plus a
 * predicate that unboxes its input as a double before delegating.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzeae;

public final class AdTimingHelper implements yads.z95 {
    
    public static int subtractProduct(int a, int b, int c, int d) {
        // For example, a=1, b=2, c=3, d=20 gives 20 - 9 = 11.
        return d - ((a + b) * c);
    }
    
    public static void reportTimestamp(String event, zzeae logger) {
        logger.zzf(event, zzt.zzk().currentTimeMillis());
    }
    
    @Override
    public boolean a_5(Object input) {
        double value = (double) input;
        return yads.e61.a(value);
    }
}
