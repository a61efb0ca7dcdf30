/*
 * Static helper that appends a suffix to a number's runtime class name, plus two interface methods
 * that forward a Double and a Bundle to external helpers.
 */
package unnamed;

import android.os.Bundle;

public final class BundleValueHelper implements yads.z95, com.zmaticoo.sdk.video.exo.k {
    public static String appendToClassName(String suffix, Number number) {
        // No separator is added: suffix "x" with Integer 5 gives "java.lang.Integerx".
        return number.getClass().getName().concat(suffix);
    }

    @Override
    public boolean a_5(Object value) {
        return yads.k51.a(((Double) value).doubleValue());
    }

    @Override
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.n2.a(bundle);
    }
}
