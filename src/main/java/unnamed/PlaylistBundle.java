package unnamed;

import java.util.List;

public final class PlaylistBundle implements androidx.media3.common.d {
  public final com.google.common.collect.f<PlaylistItem> items;

  public static final int FIELD_VERSION = 0;

  static {
    // An empty instance is built at class initialization; it is not kept
    new PlaylistBundle(com.google.common.collect.l.f, 0L);
  }

  public PlaylistBundle(List<PlaylistItem> mediaItemPlaylist, long durationUs) {
    // items is the instance's only field, set once here from the given list.
    this.items = com.google.common.collect.f.s(mediaItemPlaylist);
  }
}
