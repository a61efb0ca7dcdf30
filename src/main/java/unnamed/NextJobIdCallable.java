/*
 * Returns job ids from a counter stored in WorkDatabase under next_job_scheduler_id, advancing the
 * counter on every call.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class NextJobIdCallable implements Callable {
    public final SchedulerWrapper owner;
    public final int maxId;

    public NextJobIdCallable(SchedulerWrapper owner, int maxId) {
        this.owner = owner;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        WorkDatabase database = this.owner.workDatabase;
        Long stored = database.preferenceDao().b("next_job_scheduler_id");
        int result = 0;
        // A missing counter reads as 0, and the stored long is narrowed to int.
        int currentId = stored != null ? (int) stored.longValue() : 0;
        int nextId;
        // Integer.MAX_VALUE wraps to 0 instead of overflowing.
        if (currentId == Integer.MAX_VALUE) {
            nextId = 0;
        } else {
            nextId = currentId + 1;
        }
        database.preferenceDao().a(new d45("next_job_scheduler_id", (long) nextId));
        // With maxId 10, a stored 10 returns 10 and stores 11. A stored 11 returns 0 and resets
        // the counter to 1, so the next call returns 1.
        if (currentId >= 0 && currentId <= this.maxId) {
            result = currentId;
        } else {
            // out of range: restart the sequence
            database.preferenceDao().a(new d45("next_job_scheduler_id", 1L));
        }
        return result;
    }
}
