/*
 * Callable with two modes, chosen by the constructor used. Mode 0 cancels a work spec inside a
 * database transaction and then reschedules the remaining work. Mode 1 passes the id to a static
 * helper on lq5.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class SchedulerAction implements bq2 {
    /**
     * 0 means context holds a SchedulerContext and 1 means a yads.lq5; invoke casts context by
     * this value.
     */
    public final int kind;
    public final String workSpecId;
    public final Object context;

    public SchedulerAction(SchedulerContext schedulerContext, String workSpecId) {
        this.kind = 0;
        this.workSpecId = workSpecId;
        this.context = schedulerContext;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String workSpecId = this.workSpecId;
        Object target = this.context;
        switch (kind) {
            case 0:
                // Cancel inside a transaction, then reschedule the remaining work
                SchedulerContext schedulerContext = (SchedulerContext) target;
                WorkDatabase workDatabase = schedulerContext.workDatabase;
                workDatabase.runInTransaction(new WorkSpecCancelRunnable(workDatabase, workSpecId, schedulerContext));
                WorkSchedulers.scheduleWork(schedulerContext.configuration, workDatabase, schedulerContext.schedulers);
                return e67.a;
            default:
                // Every kind other than 0 lands here, and only the second constructor sets one.
                return yads.lq5.a((yads.lq5) target, workSpecId);
        }
    }

    public SchedulerAction(yads.lq5 target, String workSpecId) {
        this.kind = 1;
        this.context = target;
        this.workSpecId = workSpecId;
    }
}
