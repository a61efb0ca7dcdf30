package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// Clears the host's current task if it is this task, then moves the task to FINISHED
// and runs its action; the action runs only for the caller that made that change.
public final class FinishTaskAction implements NoArgFunction {
    public final TaskHost owner;
    public final PendingTask task;

    public FinishTaskAction(TaskHost owner, PendingTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        TaskHost owner = this.owner;
        PendingTask currentTask = owner.currentTask;
        PendingTask task = this.task;
        // Only the host's reference to this task is cleared; a different current task stays in
        // place.
        if (currentTask == task) {
            owner.currentTask = null;
        }
        AtomicReference state = task.state;
        while (true) {
            PendingTask.State current = (PendingTask.State) state.get();
            PendingTask.State finished = PendingTask.State.FINISHED;
            if (current == finished) {
                break;
            }
            do {
                // The compare-and-set makes the action run at most once across concurrent callers;
                // a losing caller rereads and stops once it sees FINISHED.
                if (state.compareAndSet(current, finished)) {
                    task.action.invoke();
                    return VoidResult.INSTANCE;
                }
            } while (state.get() == current);
        }
        return VoidResult.INSTANCE;
    }
}
