/*
 * Listens to the platform spatializer and asks the track selector to reevaluate its selection
 * whenever spatialization is switched on or off, or becomes available or unavailable. The new
 * boolean values are not read.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
    public final DefaultTrackSelector trackSelector;

    public SpatializerListener(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
        trackSelector.reevaluateTrackSelection();
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
        trackSelector.reevaluateTrackSelection();
    }
}
