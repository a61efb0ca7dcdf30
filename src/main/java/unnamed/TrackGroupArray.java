package unnamed;

import androidx.annotation.Nullable;

public final class TrackGroupArray implements com.google.android.exoplayer2.f {

  /** The empty {@link TrackGroupArray}. */
  public static final TrackGroupArray EMPTY = new TrackGroupArray();

  /** The number of groups in the array. Greater than or equal to zero. */
  public final int length;

  public final com.google.common.collect.l trackGroups;

  // lazily initialized.
  public int cachedHashCode;

  public TrackGroupArray(TrackGroup... trackGroups) {
    this.trackGroups = com.google.common.collect.f.t(trackGroups);
    this.length = trackGroups.length;
    // Check that all TrackGroups are distinct.
    for (int i = 0; i < length - 1; i++) {
      for (int j = i + 1; j < length; j++) {
        if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
          SafeLog.d(
              "TrackGroupArray", "",
              new IllegalArgumentException(
                  "Multiple identical" + " TrackGroups added to one TrackGroupArray."));
        }
      }
    }
  }

  /** Returns the group at a given index. */
  public TrackGroup getTrackGroup(int index) {
    return (TrackGroup) trackGroups.get(index);
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackGroupArray other = (TrackGroupArray) obj;
    return (length == other.length) && trackGroups.equals(other.trackGroups);
  }

  @Override
  public int hashCode() {
    if (cachedHashCode == 0) {
      cachedHashCode = trackGroups.hashCode();
    }
    return cachedHashCode;
  }
}
