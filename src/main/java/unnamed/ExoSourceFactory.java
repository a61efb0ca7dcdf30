/*
 * Implements two unrelated callbacks by delegation: an int from yads.v53.b for a yads.h53, and an
 * object rebuilt from a Bundle. throwUnsupported always throws a yads.ts2 whose message joins its
 * three values.
 */
package unnamed;

import android.os.Bundle;

public final class ExoSourceFactory implements com.zmaticoo.sdk.video.exo.k, yads.u53 {
    public static void throwUnsupported(Object obj, Object obj2, Object obj3) {
        throw new yads.ts2(obj + "" + obj2 + obj3);
    }

    @Override
    public final int a(Object obj) {
        return yads.v53.b((yads.h53) obj);
    }

    @Override
    public final com.zmaticoo.sdk.video.exo.l a(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.e1.a(bundle);
    }
}
