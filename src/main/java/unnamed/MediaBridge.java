/*
 * Implements two interfaces by delegating each call to a static helper, and adds a string-building
 * utility.
 */
package unnamed;

import android.os.Bundle;

public final class MediaBridge implements yads.z95, com.zmaticoo.sdk.video.exo.k {
    /**
     * Returns the builder's whole contents, not only the appended part. For example, a builder
     * holding "a", given 5 and "ms", returns "a5ms".
     */
    public static String appendAndGet(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    @Override
    public boolean a_5(Object obj) {
        return yads.d71.a(((Double) obj).doubleValue());
    }

    @Override
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.offline.b.a(bundle);
    }
}
