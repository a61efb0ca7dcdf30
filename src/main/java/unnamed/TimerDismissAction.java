/*
 * Callback that runs its failure path at most once among all holders of the shared AtomicBoolean.
 * The first call logs pizza_toast_fail, cancels the activity's timer in A if one is set, shows the
 * rewarded-download dialog and then invokes the callback; later calls just return Unit.
 */
package unnamed;

import android.os.CountDownTimer;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimerDismissAction implements Callback {
    public final AtomicBoolean invoked;
    public final MainActivity activity;
    public final SwitchInvoker3 callback;

    public TimerDismissAction(AtomicBoolean invoked, MainActivity activity, SwitchInvoker3 callback) {
        this.invoked = invoked;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int mainActivityKey = MainActivity.Q;
        AtomicBoolean flag = this.invoked;
        // compareAndSet makes the check and the flip one atomic step, so two racing calls cannot
        // both pass.
        if (flag.compareAndSet(false, true)) {
            Analytics.getInstance().logEvent("pizza_toast_fail");
            MainActivity activity = this.activity;
            CountDownTimer timer = activity.A;
            if (timer != null) {
                timer.cancel();
            }
            activity.showDialog(150L, R.id.mainActivityContent, R.id.rewardedDownloadDialog, 50L, false);
            callback.invoke();
        }
        return Unit.a;
    }
}
