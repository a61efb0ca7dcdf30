/*
 * Function1 that dispatches on kind: 0 forwards a Throwable to AdRevenueObserver.a, 1 handles a
 * running flag for AppsManagerFragment, and any other value forwards to yads.zl2.a. Target and
 * argument are cast to match, so a mismatched pair throws ClassCastException.
 */
package unnamed;

import com.unity3d.ads.core.domain.events.AdRevenueObserver;

public final class SwitchingFunction implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return AdRevenueObserver.a((AdRevenueObserver) target, (Throwable) arg);
            case 1:
                AppsManagerFragment appsManagerFragment = (AppsManagerFragment) target;
                boolean isRunning = ((Boolean) arg).booleanValue();
                appsManagerFragment.updateUI();
                // updateUI always runs; the timer's d() runs only when the flag is true and the
                // fragment has not navigated back.
                if (isRunning && !appsManagerFragment.navigatedBack) {
                    CountDownTimer2 countDownTimer2 = appsManagerFragment.countdownTimer;
                    if (countDownTimer2 != null) {
                        countDownTimer2.d();
                    }
                }
                return Unit.INSTANCE;
            default:
                return yads.zl2.a((yads.zl2) target, (yads.qv2) arg);
        }
    }
}
