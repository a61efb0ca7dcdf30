/*
 * Contract for an ad player that loads ad media with a session, plays, pauses and stops it,
 * accepts callbacks and is released.
 */
package unnamed;

import com.tp.adx.sdk.bean.InnerAdMediaInfo;

public interface AdPlayer {
    void loadAd(InnerAdMediaInfo mediaInfo, Object adSession);

    void addCallback(AdPlayerCallback callback);

    void playAd(InnerAdMediaInfo mediaInfo);

    void pauseAd(InnerAdMediaInfo mediaInfo);

    void stopAd(InnerAdMediaInfo mediaInfo);

    void release();

    interface AdPlayerCallback {
    }
}
