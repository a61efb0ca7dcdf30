package unnamed;

import androidx.media3.common.PlaybackParameters;

/** Provides playback position and playback parameters. */
public interface PlaybackController {

  /**
   * Sets parameters for playback.
   *
   * @param playbackParameters The playback parameters.
   */
  void setPlaybackParameters(PlaybackParameters playbackParameters);

  /** Returns the active playback parameters. */
  PlaybackParameters getPlaybackParameters();

  /** Returns the media time in microseconds. */
  long getPositionUs();
}
