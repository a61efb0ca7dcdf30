/*
 * Track selection over a group and track indices that adds nothing to TrackSelectionBase.
 */
package unnamed;

public final class FixedTrackSelection extends TrackSelectionBase {
    public FixedTrackSelection(androidx.media3.common.r group, int[] tracks) {
        super(group, tracks);
    }
}
