/*
 * Updates the foreground information of the work item with a given UUID by submitting a
 * ForegroundUpdateTask to the executor and returning its future. The task receives this updater,
 * which holds the database's work spec DAO and the foreground processor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class ForegroundUpdater {
    public final WorkTaskExecutor taskExecutor;
    public final ForegroundProcessor foregroundProcessor;
    public final WorkSpecDao workSpecDao;

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    @SuppressLint({"LambdaLast"})
    public ForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, WorkTaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }

    public final FutureAdapter.AdapterFuture setForeground(Context context, UUID uuid, ForegroundInfo foregroundInfo) {
        return FutureExecution.executeAsync(this.taskExecutor.serialExecutor, "setForegroundAsync", new ForegroundUpdateTask(this, uuid, foregroundInfo, context));
    }
}
