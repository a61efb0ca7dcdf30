/*
 * Abstract base holding a nullable player and selection listener, which reset() clears. Subclasses
 * supply track-selection parameter access, enabling with renderer and track data, message handling
 * and audio sink setup.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;

public abstract class PlayerRenderer {

  @Nullable public com.google.android.exoplayer2.l player;
  @Nullable public SelectionListener listener;

  /**
   * Clears both references, so either may be null afterwards and callers must check before use.
   */
  public void reset() {
    player = null;
    listener = null;
  }

  public abstract TrackSelectionParams getTrackSelectionParams();

  public abstract void setTrackSelectionParams(TrackSelectionParams params);

  public abstract TrackSelectionResult enable(RendererInfo[] renderers, TrackGroupArray trackGroups,
                             com.google.android.exoplayer2.source.h.b periodId,
                             com.google.android.exoplayer2.c0 timeline) throws ExoPlaybackException;

  public abstract void handleMessage(@Nullable Object message);

  public abstract void setAudioSink(com.google.android.exoplayer2.audio.a audioSink);
}
