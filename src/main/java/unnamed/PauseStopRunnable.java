/*
 * Task that moves the process-wide lifecycle registry to paused and then stopped once the
 * tracker's resumed and started counts are zero.
 */
package unnamed;

public final class PauseStopRunnable implements Runnable {
    public final ProcessLifecycleTracker tracker;

    public PauseStopRunnable(ProcessLifecycleTracker processLifecycleTracker) {
        this.tracker = processLifecycleTracker;
    }

    @Override
    public final void run() {
        ProcessLifecycleTracker owner = this.tracker;
        LifecycleRegistry registry = owner.registry;
        ProcessLifecycleTracker instance = ProcessLifecycleTracker.instance;
        // pause once nothing is resumed, then stop once nothing is started
        if (owner.resumedCount == 0) {
            owner.pauseSent = true;
            registry.handleEvent(Lifecycle.Event.ON_PAUSE);
        }
        // Stop also needs pauseSent, so it follows a pause sent in this run or an earlier one;
        // zero started with a nonzero resumed count sends nothing unless a pause was already sent.
        if (owner.startedCount == 0 && owner.pauseSent) {
            registry.handleEvent(Lifecycle.Event.ON_STOP);
            owner.stopSent = true;
        }
    }
}
