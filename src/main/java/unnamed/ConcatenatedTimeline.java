/*
 * Presents several child timelines as one media timeline by mapping global window and period
 * indices onto a child plus a local index. Every method casts this to MultiChildTimeline and reads
 * its timelines, firstWindowIndices, firstPeriodIndices, childUids and childIndexByUid, so
 * subclasses must be that type and keep these aligned by child. Lookups find the owning child with
 * a floor binary search over an offset array, delegate to that child, then add the child's offset
 * back. Period uids become Pair(childUid, childPeriodUid), which the uid-based lookups split
 * again, and traversal follows either plain child order or the shuffle order.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.Timeline;

public abstract class ConcatenatedTimeline extends Timeline {
    /**
     * Number of children, read once from the shuffle order; plain traversal treats children as 0
     * to length - 1.
     */
    public final int length;
    public final ShuffleOrder shuffleOrder;
    public static final int DEFAULT_FLAG = 0;

    public ConcatenatedTimeline(ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        this.length = shuffleOrder.getLength();
    }

    /**
     * Returns the global index of the first window, skipping empty children: with z true the walk
     * starts at the shuffle order's first child and follows that order, otherwise it starts at
     * child 0. Gives -1 when there are no children or all are empty.
     */
    @Override
    public final int getFirstWindowIndex(boolean z) {
        int length = this.length;
        if (length == 0) {
            return -1;
        }

        int childIndex = z ? this.shuffleOrder.getFirstIndex() : 0;
        while (true) {
            MultiChildTimeline concatenated = (MultiChildTimeline) this;
            Timeline[] timelines = concatenated.timelines;
            if (!timelines[childIndex].isEmpty()) {
                int[] windowOffsets = concatenated.firstWindowIndices;
                int windowOffset = windowOffsets[childIndex];
                int result = timelines[childIndex].getFirstWindowIndex(z);
                // Example: child 0 empty, child 1 starting at global window 3 with local first
                // window 0 gives 3 + 0 = 3.
                return windowOffset + result;
            }

            childIndex = this.nextIndex(childIndex, z);
            if (childIndex == -1) {
                return -1;
            }
        }
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        if (!(obj instanceof Pair)) {
            return -1;
        }

        Pair pair = (Pair) obj;
        Object first = pair.first;
        Object second = pair.second;

        MultiChildTimeline concatenated = (MultiChildTimeline) this;
        Integer integer = concatenated.childIndexByUid.get(first);
        // An unknown child uid maps to -1, so a foreign Pair yields no period instead of throwing.
        int index = integer == null ? -1 : integer;

        if (index == -1) {
            return -1;
        }

        int periodIndex = concatenated.timelines[index].getIndexOfPeriod(second);
        if (periodIndex == -1) {
            return -1;
        } else {
            // Example: local period 2 in a child whose first global period is 5 gives 7.
            return concatenated.firstPeriodIndices[index] + periodIndex;
        }
    }

    /**
     * Mirror of getFirstWindowIndex that walks backwards, from the shuffle order's last child or
     * from child length - 1, until a non-empty child is found.
     */
    @Override
    public final int getLastWindowIndex(boolean z) {
        int length = this.length;
        if (length == 0) {
            return -1;
        }

        int childIndex = z ? this.shuffleOrder.getLastIndex() : length - 1;
        while (true) {
            MultiChildTimeline concatenated = (MultiChildTimeline) this;
            Timeline[] timelines = concatenated.timelines;
            if (!timelines[childIndex].isEmpty()) {
                int[] windowOffsets = concatenated.firstWindowIndices;
                int windowOffset = windowOffsets[childIndex];
                int result = timelines[childIndex].getLastWindowIndex(z);
                return windowOffset + result;
            }

            // In plain order, stepping back from child 0 yields -1, which ends the walk.
            int prevIndex = z ? this.shuffleOrder.getPreviousIndex(childIndex) : (childIndex > 0 ? childIndex - 1 : -1);

            childIndex = prevIndex;
            if (childIndex == -1) {
                return -1;
            }
        }
    }

    /**
     * Asks the owning child for its next window first; if it has none, returns the first window of
     * the next non-empty child, and past the end either wraps or returns -1 depending on the
     * repeat mode.
     */
    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        MultiChildTimeline concatenated = (MultiChildTimeline) this;

        int[] windowOffsets = concatenated.firstWindowIndices;
        // The floor search must pick the child that owns windowIndex, so windowIndex - offset is
        // its local index; e.g. offsets [0, 2, 5] and window 3 give child 1, local window 1.
        int index = ObjectsHelper.binarySearchFloor(windowOffsets, windowIndex + 1, false, false);

        int offset = windowOffsets[index];
        // Repeat mode 2 is passed to the child as 0 so the child does not wrap inside itself;
        // wrapping across the whole concatenation is done at the end of this method.
        int effectiveRepeat = repeatMode != 2 ? repeatMode : 0;
        Timeline[] timelines = concatenated.timelines;
        int res = timelines[index].getNextWindowIndex(windowIndex - offset, effectiveRepeat, shuffleModeEnabled);
        if (res != -1) {
            return offset + res;
        }

        // Children are visited in shuffle order when shuffleModeEnabled is true, otherwise in
        // plain order.
        while (true) {
            index = this.nextIndex(index, shuffleModeEnabled);

            if (index == -1) {
                break;
            }

            if (!timelines[index].isEmpty()) {
                int windowOffset = windowOffsets[index];
                int firstWin = timelines[index].getFirstWindowIndex(shuffleModeEnabled);
                return windowOffset + firstWin;
            }
        }

        // After the last child, mode 2 wraps to the first window of the whole timeline; any other
        // mode reports no next window.
        return repeatMode == 2 ? this.getFirstWindowIndex(shuffleModeEnabled) : -1;
    }

    /**
     * Fills periodOut from the owning child, then shifts its window index into global numbering
     * and, when setIds is true, wraps its uid with the child's uid.
     */
    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period periodOut, boolean setIds) {
        MultiChildTimeline concatenated = (MultiChildTimeline) this;

        int[] periodOffsets = concatenated.firstPeriodIndices;
        int index = ObjectsHelper.binarySearchFloor(periodOffsets, periodIndex + 1, false, false);

        int windowOffset = concatenated.firstWindowIndices[index];
        int periodOffset = periodOffsets[index];
        concatenated.timelines[index].getPeriod(periodIndex - periodOffset, periodOut, setIds);
        periodOut.windowIndex += windowOffset;
        if (setIds) {
            Object key = concatenated.childUids[index];
            Object currentId = periodOut.uid;
            // getClass() makes a null child period uid throw before it is paired.
            currentId.getClass();
            Object newId = Pair.create(key, currentId);
            periodOut.uid = newId;
        }

        return periodOut;
    }

    /**
     * Expects the Pair(childUid, childPeriodUid) form built by getPeriod and getUidOfPeriod;
     * periodOut ends up holding the caller's combined uid, not the child's.
     */
    @Override
    public final Timeline.Period getPeriodByUid(Object periodUid, Timeline.Period periodOut) {
        Pair pair = (Pair) periodUid;
        Object firstKey = pair.first;
        Object periodKey = pair.second;

        MultiChildTimeline concatenated = (MultiChildTimeline) this;
        Integer integer = concatenated.childIndexByUid.get(firstKey);
        int index = integer == null ? -1 : integer;

        // The child's first global window index, added below to the period's child-local window
        // index.
        int periodIndex = concatenated.firstWindowIndices[index];
        concatenated.timelines[index].getPeriodByUid(periodKey, periodOut);
        periodOut.windowIndex += periodIndex;
        periodOut.uid = periodUid;

        return periodOut;
    }

    /**
     * Previous-window lookup: asks the owning child first, then takes the last window of the
     * nearest earlier non-empty child, always in plain order since k has no shuffle flag; repeat
     * mode 2 is passed to the child as 0 as in getNextWindowIndex.
     */
    @Override
    public final int k(int windowIndex, int repeatMode) {
        MultiChildTimeline concatenated = (MultiChildTimeline) this;

        int[] windowOffsets = concatenated.firstWindowIndices;
        int index = ObjectsHelper.binarySearchFloor(windowOffsets, windowIndex + 1, false, false);

        int offset = windowOffsets[index];
        int effectiveRepeat = repeatMode == 2 ? 0 : repeatMode;
        Timeline[] timelines = concatenated.timelines;
        int result = timelines[index].k(windowIndex - offset, effectiveRepeat);
        if (result != -1) {
            return offset + result;
        }

        // Walk back to the previous non-empty child timeline
        while (true) {
            index--;

            if (index == -1) {
                break;
            }

            if (!timelines[index].isEmpty()) {
                int windowOffset = windowOffsets[index];
                int last = timelines[index].getLastWindowIndex(false);
                return windowOffset + last;
            }
        }

        // Before the first child, mode 2 wraps to the last window of the whole timeline.
        if (repeatMode == 2) {
            return getLastWindowIndex(false);
        }
        return -1;
    }

    /**
     * Builds the combined period uid Pair(childUid, child period uid), the form that
     * getIndexOfPeriod and getPeriodByUid take apart.
     */
    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        MultiChildTimeline concatenated = (MultiChildTimeline) this;

        int[] periodOffsets = concatenated.firstPeriodIndices;
        int index = ObjectsHelper.binarySearchFloor(periodOffsets, periodIndex + 1, false, false);
        int periodOffset = periodOffsets[index];
        Object periodUid = concatenated.timelines[index].getUidOfPeriod(periodIndex - periodOffset);
        Object windowUid = concatenated.childUids[index];
        return Pair.create(windowUid, periodUid);
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window windowOut, long j) {
        MultiChildTimeline concatenated = (MultiChildTimeline) this;

        int[] windowOffsets = concatenated.firstWindowIndices;
        int index = ObjectsHelper.binarySearchFloor(windowOffsets, windowIndex + 1, false, false);

        int windowFirstPeriodIndex = windowOffsets[index];
        int windowFirstPeriodOffset = concatenated.firstPeriodIndices[index];
        concatenated.timelines[index].getWindow(windowIndex - windowFirstPeriodIndex, windowOut, j);
        Object key = concatenated.childUids[index];
        Object oldUid = windowOut.uid;
        // A child's SINGLE_WINDOW_UID is replaced by the child uid itself; any other window uid is
        // paired with the child uid.
        Object finalUid = Timeline.Window.SINGLE_WINDOW_UID != oldUid ? Pair.create(key, oldUid) : key;
        windowOut.uid = finalUid;
        // Moves the window's period range into global numbering; e.g. local periods 0 to 1 of a
        // child whose first period is 4 become 4 to 5.
        windowOut.firstPeriodIndex += windowFirstPeriodOffset;
        windowOut.lastPeriodIndex += windowFirstPeriodOffset;

        return windowOut;
    }

    /**
     * Next child in shuffle order, or in plain order where the last child yields -1.
     */
    public final int nextIndex(int index, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            return this.shuffleOrder.getNextIndex(index);
        }

        return index < this.length - 1 ? index + 1 : -1;
    }
}
