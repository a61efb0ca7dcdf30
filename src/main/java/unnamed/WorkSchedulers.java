/*
 * Hands stored work specs to a list of schedulers. Inside one transaction it reads two spec lists,
 * passes the current time and each spec id from both to the DAO, and reads a third list.
 * Afterwards, limited-slot schedulers get the first two lists combined, and the others get the
 * third.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public final class WorkSchedulers {
    public static final String TAG = Logger.tagWithPrefix("Schedulers");

    public static void markAllScheduled(WorkSpecDao workSpecDao, Clock clock, List<WorkSpec> list) {
        long currentTimeMillis;
        // An empty list returns without reading the time; otherwise every spec in the batch gets
        // the same timestamp.
        if (list.size() > 0) {
            clock.getClass();
            currentTimeMillis = System.currentTimeMillis();
            Iterator<WorkSpec> it = list.iterator();
            while (it.hasNext()) {
                workSpecDao.l(currentTimeMillis, it.next().id);
            }
        }
    }

    public static void scheduleWork(androidx.work.a configuration, WorkDatabase workDatabase, List<Scheduler> list) {
        // A null or empty scheduler list returns before the database is touched.
        if (list == null || list.size() == 0) {
            return;
        }
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        workDatabase.beginTransaction();
        List<WorkSpec> limitedWork;
        List<WorkSpec> allWork;
        try {
            List<WorkSpec> extraWork = workSpecDao.h();
            markAllScheduled(workSpecDao, configuration.d, extraWork);
            limitedWork = workSpecDao.w(configuration.k);
            markAllScheduled(workSpecDao, configuration.d, limitedWork);
            // The first list is appended after the second, so limited-slot schedulers receive
            // both.
            limitedWork.addAll(extraWork);
            allWork = workSpecDao.t();
            workDatabase.setTransactionSuccessful();
        } finally {
            // If any step throws, setTransactionSuccessful is skipped and ending the transaction
            // rolls back every write made above.
            workDatabase.endTransaction();
        }
        if (limitedWork.size() > 0) {
            WorkSpec[] limitedArray = (WorkSpec[]) limitedWork.toArray(new WorkSpec[limitedWork.size()]);
            for (Scheduler scheduler : list) {
                // Each scheduler receives at most one of the two arrays, chosen by whether its
                // slots are limited.
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(limitedArray);
                }
            }
        }
        if (allWork.size() > 0) {
            WorkSpec[] allArray = (WorkSpec[]) allWork.toArray(new WorkSpec[allWork.size()]);
            for (Scheduler scheduler : list) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(allArray);
                }
            }
        }
    }
}
