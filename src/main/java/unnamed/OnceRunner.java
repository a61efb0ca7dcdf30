/*
 * Wraps a check and an action behind a shared AtomicBoolean, so that among all runners sharing
 * that flag only the first invoke proceeds. That first call also increments the MediationWaterfall
 * singleton's state counter, whether or not the check then lets the action run.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

// Runs the action at most once, and only when the check allows it.
public final class OnceRunner implements kotlin.jvm.functions.Function0 {
    public final AtomicBoolean started;
    public final kotlin.jvm.functions.Function0 check;
    public final kotlin.jvm.functions.Function0 action;

    public OnceRunner(AtomicBoolean started, kotlin.jvm.functions.Function0 check, kotlin.jvm.functions.Function0 action) {
        this.started = started;
        this.check = check;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // compareAndSet flips the flag atomically, so two concurrent callers cannot both get past
        // this line.
        if (!this.started.compareAndSet(false, true)) {
            return kotlin.Unit.INSTANCE;
        }
        MediationWaterfall waterfall = MediationWaterfall.Companion.getInstance();
        waterfall.setState(waterfall.getState() + 1);
        // The flag is already set at this point, so a false check skips the action for good rather
        // than allowing a later retry.
        if (((Boolean) this.check.invoke()).booleanValue()) {
            this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
