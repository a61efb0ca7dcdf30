/*
 * Runs a TransactionRunnable, built with 0, the holder and one work ID, inside a database
 * transaction, then reschedules work from the holder's config, database and schedulers.
 */
package unnamed;

import java.util.UUID;

public final class TransactionTask implements Function0 {
    public final SchedulerContext holder;
    public final UUID workId;

    public TransactionTask(SchedulerContext holder, UUID workId) {
        this.holder = holder;
        this.workId = workId;
    }

    @Override
    public final Object invoke() {
        SchedulerContext holder = this.holder;
        WorkQuery workQuery = holder.database;
        workQuery.runInTransaction(new TransactionRunnable(0, holder, this.workId));
        // runInTransaction has returned by this point, so scheduling sees the state the
        // transaction left.
        WorkSchedulers.scheduleWork(holder.config, holder.database, holder.schedulers);
        return Unit.INSTANCE;
    }
}
