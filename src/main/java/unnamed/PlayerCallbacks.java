/*
 * Contract for five player callbacks: binding a source, seeking, toggling playback, progress and
 * track info.
 */
package unnamed;

import androidx.media3.common.ParserException;

public interface PlayerCallbacks {

  void bindSource(MediaSource mediaSource, PayloadReader.TrackIdGenerator idGenerator);

  void seek();

  void setPlaybackActive(boolean active);

  void onProgress(int index, long versionCode);

  void onTrackInfo(TrackInfo trackInfo) throws ParserException;
}
