/*
 * Holds one untyped helper used two ways: a() casts it for a static lookup, while
 * updateRefreshRate casts it to VideoFrameReleaseHelper and sets that helper's timing fields from
 * the display's refresh rate. The helper must be the type the called method casts to, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.view.Display;

public final class RefreshRateListener implements com.zmaticoo.sdk.video.exo.mediacodec.a0 {
    public final Object helper;

    public RefreshRateListener(Object obj) {
        this.helper = obj;
    }

    @Override
    public int a(Object obj) {
        return com.zmaticoo.sdk.video.exo.mediacodec.b0.a((com.zmaticoo.sdk.video.exo.n0) this.helper,
                (com.zmaticoo.sdk.video.exo.mediacodec.p) obj);
    }

    public void updateRefreshRate(Display defaultDisplay) {
        VideoFrameReleaseHelper releaseHelper = (VideoFrameReleaseHelper) this.helper;
        if (defaultDisplay != null) {
            // At 60 Hz the period is 1e9 / 60 = 16666666 ns after truncation; the second field
            // gets 80% of it, 16666666 * 80 / 100 = 13333332, multiplying first so the division
            // keeps precision.
            long refreshRate = (long) (1000000000.0d / ((double) defaultDisplay.getRefreshRate()));
            releaseHelper.releaseToleranceNs = refreshRate;
            releaseHelper.refreshIntervalNs = (refreshRate * 80) / 100;
            return;
        }
        Log2.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Without a display both fields receive the same sentinel, Long.MIN_VALUE + 1.
        releaseHelper.releaseToleranceNs = -9223372036854775807L;
        releaseHelper.refreshIntervalNs = -9223372036854775807L;
    }
}
