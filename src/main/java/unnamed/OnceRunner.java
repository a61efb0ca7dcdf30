package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

// Runs the action at most once, and only when the check allows it.
public final class OnceRunner implements bq2 {
    public final AtomicBoolean started;
    public final ActionSupplier check;
    public final ActionRunner action;

    public OnceRunner(AtomicBoolean started, ActionSupplier check, ActionRunner action) {
        this.started = started;
        this.check = check;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int marker = MainActivity.initMarker;
        // Only the first call, across threads, gets past this; the flag stays set even when the
        // check then refuses the action, so it never runs later.
        if (!this.started.compareAndSet(false, true)) {
            return e67.a;
        }
        MediationWaterfall waterfall = (MediationWaterfall) MediationWaterfall.companion.a();
        // The counter goes up once, before the check, whether or not the action runs.
        waterfall.state = (waterfall.state + 1);
        if (((Boolean) this.check.invoke()).booleanValue()) {
            this.action.invoke();
        }
        return e67.a;
    }
}
