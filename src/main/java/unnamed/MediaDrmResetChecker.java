package unnamed;

import android.media.MediaDrmResetException;

import androidx.annotation.Nullable;

/** Utility method for determining whether a throwable is caused by a MediaDrm reset. */
public final class MediaDrmResetChecker {

  /**
   * Returns whether the given throwable is a {@link MediaDrmResetException}.
   */
  public static boolean isMediaDrmResetException(@Nullable Throwable throwable) {
    return throwable instanceof MediaDrmResetException;
  }
}
