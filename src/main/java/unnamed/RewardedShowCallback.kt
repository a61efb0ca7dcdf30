package unnamed

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** AdMob's reward callback: marks the reward as earned, as YandexAdapter's onRewarded does. */
class RewardedShowCallback(private val provider: AdMobAdProvider) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        provider.listener?.rewardStarted = true
    }
}
