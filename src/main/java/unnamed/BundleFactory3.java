/*
 * Builds objects for two Bundle-based interfaces by delegating to each library's static factory,
 * and offers a helper that throws IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;

public final class BundleFactory3 implements yads.nu, com.zmaticoo.sdk.video.exo.k {

    @Override
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.z0.a(bundle);
    }

    @Override
    public yads.ou a(Bundle bundle) {
        return yads.wk0.a(bundle);
    }

    /**
     * Always throws. The message is the prefix followed by the value, so ("5", "bad: ") gives
     * "bad: 5".
     */
    public static void throwIllegalArgument(Object value, String prefix) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append(prefix);
        sb2.append(value);
        throw new IllegalArgumentException(sb2.toString());
    }
}
