/*
 * Callbacks reporting an ad's display, failed display, close, playback completion and click.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface AdEventListener {
    void onAdShow();

    void onAdShowFailed(@NonNull AdShowError tradPlusError);

    void onAdClose();

    void onAdPlayComplete();

    void onAdClick();
}
