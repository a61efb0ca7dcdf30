/*
 * A task run through SafeExecutor. It marks a batch of events as failed in the event repository,
 * then sets the target's next upload call time.
 */
package unnamed;

public final class DelayedEnqueueTask implements SafeExecutor.Task2 {
    public final UploadScheduler scheduler;
    public final Iterable events;
    public final TransportTarget target;
    public final long delayMillis;

    public DelayedEnqueueTask(UploadScheduler scheduler, Iterable events, TransportTarget target, long delayMillis) {
        this.scheduler = scheduler;
        this.events = events;
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        UploadScheduler scheduler = this.scheduler;
        EventRepository repository = scheduler.eventRepository;
        repository.markFailed(this.events);
        // The stored time is absolute: a clock reading of 10000 ms with a 30000 ms delay stores
        // 40000.
        repository.setNextCallTime(scheduler.clock.now() + this.delayMillis, this.target);
        return null;
    }
}
