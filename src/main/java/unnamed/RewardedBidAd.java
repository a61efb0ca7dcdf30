/*
 * A rewarded ad that, when shown, first applies the mute setting to the bid handler and then shows
 * the ad from the bid. Each step is skipped when the holder's handler is null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.mbridge.msdk.out.strategy.base.BidAdHandler;

public final class RewardedBidAd extends BaseBidRewardedAd {
    /**
     * showAd reads the handler from this holder, so it must be assigned before the ad is shown.
     */
    public BidAdHolder holder;

    public RewardedBidAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, ViewFinder viewFinder) {
        super(mediationRewardedAdConfiguration, mediationAdLoadCallback, viewFinder);
    }

    @Override
    public final void showAd(@NonNull Context context) {
        BidAdHolder holder = this.holder;
        // mute true passes 1 and false passes 2.
        int i = mute ? 1 : 2;
        BidAdHandler handler = holder.handler;
        if (handler != null) {
            handler.playVideoMute(i);
        }
        // The handler is read from the holder again, not reused from the earlier local.
        BidAdHandler handler2 = this.holder.handler;
        if (handler2 != null) {
            handler2.showFromBid();
        }
    }
}
