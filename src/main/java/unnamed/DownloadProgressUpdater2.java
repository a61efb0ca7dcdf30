/*
 * Folds one TrashItem into two running aggregates on each call. Its size is added to the long
 * total. The int holder keeps the smallest day count seen so far, computed by
 * StorageUtils.elapsedDays from the item's trashedTimestamp.
 */
package unnamed;

public final class DownloadProgressUpdater2 implements Invokable1 {
    public final LongHolder sumHolder;
    public final FailureCounter minHolder;

    public DownloadProgressUpdater2(LongHolder longHolder, FailureCounter failureCounter) {
        this.sumHolder = longHolder;
        this.minHolder = failureCounter;
    }

    @Override
    public final Object invoke(Object obj) {
        TrashItem trashItem = (TrashItem) obj;
        this.sumHolder.value += trashItem.size;
        FailureCounter failureCounter = this.minHolder;
        int current = failureCounter.value;
        Object instance = StorageUtils.INSTANCE;
        // The long day count is cast to int before the min, and the holder's starting value caps
        // the result. For example, starting at 10, items aged 3 and then 7 days leave 3.
        failureCounter.value = Math.min(current, (int) StorageUtils.elapsedDays(trashItem.trashedTimestamp));
        return UnitResult.INSTANCE;
    }
}
