/*
 * Shows the rewarded download dialog at most once per shared AtomicBoolean. The first invoke to
 * flip the flag logs an event, shows the dialog, cancels the activity's countdown timer if one
 * exists, and runs onShown.
 */
package unnamed;

import android.os.CountDownTimer;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedShowOnce implements Function0 {
  public final MainActivity activity;
  public final AtomicBoolean shownFlag;
  public final RewardCallback onShown;

  public RewardedShowOnce(
      AtomicBoolean shownFlag, MainActivity activity, RewardCallback onShown) {
    this.shownFlag = shownFlag;
    this.activity = activity;
    this.onShown = onShown;
  }

  @Override
  public final Object invoke() {
    int i = MainActivity.sharedFlag;
    // compareAndSet lets exactly one caller win, even across repeated or concurrent invokes; every
    // later call just returns Unit.
    if (this.shownFlag.compareAndSet(false, true)) {
      Analytics.getInstance().logEvent("ad_rewarded_show");
      MainActivity mainActivity = this.activity;
      mainActivity.showDialog(
          150L,
          R.id.mainActivityContent,
          R.id.rewardedDownloadDialog,
          50L,
          false);
      // The timer is read only after showDialog returns, and a null timer is skipped.
      CountDownTimer countDownTimer = mainActivity.countDownTimer;
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      this.onShown.invoke();
    }
    return Unit.INSTANCE;
  }
}
