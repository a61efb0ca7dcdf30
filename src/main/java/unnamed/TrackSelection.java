/*
 * Interface exposing a track group, per-index formats and positions, and a length.
 */
package unnamed;

public interface TrackSelection {
    int getIndexInTrackGroup(int index);

    androidx.media3.common.r getTrackGroup();

    androidx.media3.common.h getFormat(int index);

    int indexOf(int index);

    int length();
}
