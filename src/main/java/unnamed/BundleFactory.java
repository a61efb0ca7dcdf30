/*
 * Groups unrelated helpers: a logging call that passes str3 and the text str2 followed by str to
 * zzeh.zzc, an appender that puts a file after a prefix, a restorer that rebuilds
 * androidx.media3.common.p from a Bundle, and a Long check delegated to yads.py0.a.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzeh;

import java.io.File;

public final class BundleFactory implements androidx.media3.common.d.a, yads.z95 {
    public static void logConcatenated(String str, String str2, String str3) {
        zzeh.zzc(str3, str2.concat(String.valueOf(str)));
    }

    public static String appendFile(File file, String str) {
        return new StringBuilder(str).append(file).toString();
    }

    @Override
    public androidx.media3.common.d fromBundle(Bundle bundle) {
        // The int under key n.b must equal 3; a missing key reads as -1 and so fails the check.
        ArgumentChecks.require(bundle.getInt(androidx.media3.common.n.b, -1) == 3);
        // An absent or false flag under p.f builds the no-argument p; otherwise p gets the flag
        // under p.g, defaulting to false.
        return bundle.getBoolean(androidx.media3.common.p.f, false) ? new androidx.media3.common.p(bundle.getBoolean(androidx.media3.common.p.g, false)) : new androidx.media3.common.p();
    }

    @Override
    public boolean a_5(Object obj) {
        return yads.py0.a(((Long) obj).longValue());
    }
}
