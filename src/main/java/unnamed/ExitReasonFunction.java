/*
 * Bundles several unrelated single-method implementations. One maps an ActivityManager to the
 * result of K2.c. Two interface methods delegate to static helpers. Two static helpers either wrap
 * a throwable in zzfmd or log a prefix joined with a number.
 */
package unnamed;

import android.app.ActivityManager;

import com.google.android.gms.internal.ads.zzfmd;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.K2;

public final class ExitReasonFunction implements FunctionWithThrowable, yads.z95, yads.mz1 {

    @Override
    public Object apply(Object activityManager) {
        return K2.c((ActivityManager) activityManager);
    }

    @Override
    public yads.hz1[] b() {
        return yads.y33.a();
    }

    @Override
    public boolean a_5(Object value) {
        // Unboxing means any argument that is not a Double fails with ClassCastException.
        return yads.e61.b(((Double) value).doubleValue());
    }

    public static void rethrowAsAdsException(Throwable e) throws zzfmd {
        throw new zzfmd(e);
    }

    /**
     * For example, prefix "retry " and number 3 log "retry 3" at warn level under the given tag.
     */
    public static void logWithIndex(int number, String prefix, String tag) {
        Logger3.warn(tag, new StringBuilder(prefix).append(number).toString());
    }
}
