/*
 * Runs one deferred call chosen by the version number. Version 0 passes a Bitmap to a static
 * helper along with its target; every other version hands an Exception to the target's own method.
 * Both values are cast, so mismatched types throw ClassCastException when run.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapRunnable implements Runnable {
    public final int $version;
    public final Object target;
    public final Object argument;

    public BitmapRunnable(int version, Object target, Object argument) {
        this.$version = version;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int version = this.$version;
        Object argument = this.argument;
        Object target = this.target;
        switch (version) {
            case 0:
                yads.kt.a((yads.kt) target, (Bitmap) argument);
                return;
            default:
                ((com.zmaticoo.sdk.video.exo.audio.v) target).c((Exception) argument);
                return;
        }
    }
}
