package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Clears the host's current task if it is this task, then moves the task to FINISHED
// and runs its action; the action runs only for the caller that made that change.
public final class FinishTaskAction implements Function0<Unit> {
    public final MediationWaterfall owner;
    public final PendingRewarded task;

    public FinishTaskAction(MediationWaterfall owner, PendingRewarded task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final Unit invoke() {
        MediationWaterfall owner = this.owner;
        PendingRewarded currentTask = owner.pendingRewarded;
        PendingRewarded task = this.task;
        // Only the host's reference to this task is cleared; a different current task stays in
        // place.
        if (currentTask == task) {
            owner.pendingRewarded = null;
        }
        AtomicReference state = task.state;
        while (true) {
            PendingRewarded.State current = (PendingRewarded.State) state.get();
            PendingRewarded.State finished = PendingRewarded.State.FINISHED;
            if (current == finished) {
                break;
            }
            do {
                // The compare-and-set makes the action run at most once across concurrent callers;
                // a losing caller rereads and stops once it sees FINISHED.
                if (state.compareAndSet(current, finished)) {
                    task.action.invoke();
                    return Unit.INSTANCE;
                }
            } while (state.get() == current);
        }
        return Unit.INSTANCE;
    }
}
