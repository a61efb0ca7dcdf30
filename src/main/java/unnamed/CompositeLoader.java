/*
 * Presents several sequenceable loaders as one by combining their positions and fanning calls out
 * to each. Position queries take the minimum over loaders that have not reported Long.MIN_VALUE,
 * and report Long.MIN_VALUE themselves when none remain. continueLoading uses that minimum to
 * decide which loaders advance in each round.
 */
package unnamed;

import androidx.media3.exoplayer.LoadingInfo;

import androidx.media3.exoplayer.source.SequenceableLoader;

/**
 * Merges multiple {@link SequenceableLoader} instances.
 */
public final class CompositeLoader implements SequenceableLoader {

  public final SequenceableLoader[] loaders;

  public CompositeLoader(SequenceableLoader[] loaders) {
    this.loaders = loaders;
  }

  @Override
  public final boolean continueLoading(LoadingInfo loadingInfo) {
    boolean continuedLoading = false;
    boolean loadingAllSynced;
    // Each round advances the loaders that sit at the overall minimum next load position, or at or
    // behind playback. Rounds repeat until one makes no progress or every loader reports
    // Long.MIN_VALUE. Example: next positions 5000 and 8000 with playback at 6000 advance only the
    // first loader in that round.
    while (true) {
      long nextLoadPositionUs = getNextLoadPositionUs();
      if (nextLoadPositionUs == Long.MIN_VALUE) {
        return continuedLoading;
      }

      loadingAllSynced = false;
      for (SequenceableLoader loader : loaders) {
        long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
        boolean loaderBehind = loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= loadingInfo.playbackPositionUs;
        if (loaderNextLoadPositionUs == nextLoadPositionUs || loaderBehind) {
          loadingAllSynced |= loader.continueLoading(loadingInfo);
        }
      }

      // The result is true if any round made progress, even when the last round did not.
      continuedLoading |= loadingAllSynced;
      if (!loadingAllSynced) {
        break;
      }
    }
    return continuedLoading;
  }

  @Override
  public final long getBufferedPositionUs() {
    long bufferedPositionUs = Long.MAX_VALUE;
    for (SequenceableLoader loader : loaders) {
      long loaderBufferedPositionUs = loader.getBufferedPositionUs();
      if (loaderBufferedPositionUs != Long.MIN_VALUE) {
        bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
      }
    }
    // Long.MAX_VALUE means no loader contributed, including an empty array, and is mapped to
    // Long.MIN_VALUE.
    return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
  }

  @Override
  public final long getNextLoadPositionUs() {
    long nextLoadPositionUs = Long.MAX_VALUE;
    for (SequenceableLoader loader : loaders) {
      long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
      if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
        nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
      }
    }
    return nextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPositionUs;
  }

  @Override
  public final boolean isLoading() {
    // True as soon as any loader is loading; an empty array gives false.
    for (SequenceableLoader loader : loaders) {
      if (loader.isLoading()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void reevaluateBuffer(long positionUs) {
    for (SequenceableLoader loader : loaders) {
      loader.reevaluateBuffer(positionUs);
    }
  }
}
