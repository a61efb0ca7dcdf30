/*
 * Ad event listener that is also told when a reward has been earned.
 */
package unnamed;

public interface RewardListener extends AdEventListener {
    void onRewardEarned();
}
