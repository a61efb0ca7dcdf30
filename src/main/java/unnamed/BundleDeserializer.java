/*
 * Object implementing three interfaces: two turn a Bundle into an object through static parsers,
 * and one tests a Long. Its static helper applies a layout to a composer, calls k on it, and wraps
 * a second composer in a SkippableUpdater.
 */
package unnamed;

import android.os.Bundle;

public final class BundleDeserializer implements yads.nu, com.zmaticoo.sdk.video.exo.k, yads.z95 {
    public final int kind;

    public BundleDeserializer(int kind) {
        this.kind = kind;
    }

    public static SkippableUpdater createConsumer(ComposerImpl composer, DefaultSizeProvider sizeProvider,
                                                  LayoutSpec layoutSpec, ComposerImpl updaterComposer) {
        LayoutHelper.applyLayout(composer, layoutSpec, sizeProvider);
        composer.k();
        return new SkippableUpdater<>(updaterComposer);
    }

    @Override
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.r2.a(bundle);
    }

    @Override
    public yads.ou a(Bundle bundle) {
        // Kind 1 picks one parser; every other kind, including 0, uses the other one.
        switch (this.kind) {
            case 1:
                return yads.j73.a(bundle);
            default:
                return yads.w10.a(bundle);
        }
    }

    @Override
    public boolean a_5(Object o) {
        // The argument is cast to Long, so any other type throws ClassCastException.
        return yads.t21.a((Long) o);
    }
}
