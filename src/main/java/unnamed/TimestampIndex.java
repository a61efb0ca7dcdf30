/*
 * Interface only; implementations define how time keys are stored, matched and ordered.
 */
package unnamed;

public interface TimestampIndex {
    boolean tryInsert(TimeRangeInfo timeRangeInfo, long time);

    com.google.common.collect.f<Snapshot> getSnapshots(long time);

    long nextKey(long time);

    void clear();

    void remove(long time);

    long floorKey(long time);
}
