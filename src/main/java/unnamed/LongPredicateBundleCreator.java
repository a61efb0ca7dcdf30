/*
 * Implements two single-method interfaces by delegation: a_5 unboxes a Long and passes it on, and
 * a_6 hands the Bundle to another static method.
 */
package unnamed;

import android.os.Bundle;

public final class LongPredicateBundleCreator implements com.zmaticoo.sdk.video.exo.k, yads.z95 {

    @Override // yads.z95
    public boolean a_5(Object obj) {
        return yads.rz0.d(((Long) obj).longValue());
    }

    @Override // com.zmaticoo.sdk.video.exo.k
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.g2.a(bundle);
    }
}
