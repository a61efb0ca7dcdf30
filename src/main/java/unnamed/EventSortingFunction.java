/*
 * Per-item callback that sorts trash items by file status. Items whose remaining time has run out
 * go into a deletion batch, and items in two other statuses have their paths recorded in seenIds.
 * Both collections are shared across calls and owned by the caller.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

public final class EventSortingFunction implements dq2 {
    public final ArrayList batch;
    public final HashSet seenIds;
    public final long windowStart;
    public final Context context;
    public EventSortingFunction(Context context, HashSet hashSet, long windowStart, ArrayList batch) {
        this.context = context;
        this.seenIds = hashSet;
        this.windowStart = windowStart;
        this.batch = batch;
    }

    @Override
    public final Object invoke(Object other) {
        TrashItem trashItem = (TrashItem) other;
        SourcePath pathData = trashItem.trashPathData;
        long trashedTimestamp = trashItem.trashedTimestamp;
        Context context = this.context;
        FileStatus status = StorageAccessKt.resolveStatus(pathData, context);
        int ordinal = status.ordinal();
        ArrayList batch = this.batch;
        if (ordinal != 0) {
            HashSet seenIds = this.seenIds;
            // Ordinal 1 always records the path, ordinal 2 records it only when windowStart minus
            // the trash time reaches WINDOW_MILLIS, and any other ordinal throws
            // NoWhenBranchMatchedException.
            if (ordinal != 1) {
                if (ordinal != 2) {
                    DisplayInfoFunction.throwNoWhenBranch();
                    return null;
                }
                long age = this.windowStart - trashedTimestamp;
                if (age >= StorageUtils.WINDOW_MILLIS) {
                    seenIds.add(pathData.asString());
                }
            } else {
                seenIds.add(pathData.asString());
            }
        } else {
            Object lock = StorageUtils.lock;
            long remaining = StorageUtils.remainingMillis(trashedTimestamp);
            if (remaining <= 0L) {
                batch.add(trashItem);
            }
        }
        int batch2 = batch.size();
        // Deletes and clears only when the size is exactly 128, so fewer than 128 leftover items
        // stay in the batch for the caller.
        if (batch2 == 128) {
            Object lock = StorageUtils.lock;
            StorageUtils.deleteBatch(context, batch);
            batch.clear();
        }
        return e67.a;
    }
}
