/*
 * Concrete BaseTrackSelection that passes its track group and index array straight to the
 * superclass.
 */
package unnamed;

public final class IndexedTrackSelection extends BaseTrackSelection {
    public IndexedTrackSelection(TrackGroup trackGroup, int[] iArr) {
        super(trackGroup, iArr);
    }
}
